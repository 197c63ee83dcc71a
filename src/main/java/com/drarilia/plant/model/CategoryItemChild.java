package com.drarilia.plant.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of plants inside a category; isSelect marks the group shown in the category detail.
 */
public class CategoryItemChild implements Serializable {

    public String name;
    public List<CategoryItemChildItem> list;
    /**
     * Set by CategoryChildLeftAdapter.changeSelected, which clears it on every other group.
     */
    public boolean isSelect;
}
