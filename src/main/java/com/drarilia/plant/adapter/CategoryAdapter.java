/*
 * Feeds a list of categories to the shared image-and-text row drawing, using the plant_item row
 * layout and taking each row's text from name and its image address from image.
 */
package com.drarilia.plant.adapter;

import android.content.Context;

import com.drarilia.plant.R;
import com.drarilia.plant.model.CategoryItem;

import java.util.List;

/**
 * Grid of categories, each with its image and name.
 */
public class CategoryAdapter extends ImageTextAdapter<CategoryItem> {

    public CategoryAdapter(Context context, List<CategoryItem> list) {
        super(context, list, R.layout.plant_item, R.id.name_text);
    }

    @Override
    protected String getText(CategoryItem item) {
        return item.name;
    }

    @Override
    protected String getImage(CategoryItem item) {
        return item.image;
    }
}
