/*
 * Plain holder grouping category list, special list and home data in public fields.
 */
package com.drarilia.plant.model;

import java.util.List;

public class DataModel {

    public List<CategoryItem> category;
    public List<SpecialModel> special;
    public HomeModel home;
}
