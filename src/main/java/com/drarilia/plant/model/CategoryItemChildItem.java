package com.drarilia.plant.model;

import java.io.Serializable;
import java.util.List;

/**
 * One plant: the six text fields are shown when content is null, the content sections otherwise.
 */
public class CategoryItemChildItem implements Serializable {

    public String name;
    public String title;
    public String image;
    public String morphological;
    public String environment;
    public String life;
    public String economy;
    public String culture;
    public String protect;
    /**
     * Null selects the six text fields for display; non-null selects these sections instead.
     */
    public List<SpecialContent> content;
}
