package com.drarilia.plant.model;

import java.io.Serializable;
import java.util.List;

/**
 * One category: its image, its name and its child groups.
 */
public class CategoryItem implements Serializable {

    public String image;
    public String name;
    /**
     * The child groups listed in the category detail's left list.
     */
    public List<CategoryItemChild> list;
}
