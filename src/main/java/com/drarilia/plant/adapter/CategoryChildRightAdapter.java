/*
 * Supplies plants to the shared image-and-text rows with the plant_item layout; it starts with no
 * list, so it shows nothing until setList gives one and the view is notified.
 */
package com.drarilia.plant.adapter;

import android.content.Context;

import com.drarilia.plant.R;
import com.drarilia.plant.model.CategoryItemChildItem;

/**
 * Grid of plants, each with its image and name.
 */
public class CategoryChildRightAdapter extends ImageTextAdapter<CategoryItemChildItem> {

    public CategoryChildRightAdapter(Context context) {
        super(context, null, R.layout.plant_item, R.id.name_text);
    }

    @Override
    protected String getText(CategoryItemChildItem item) {
        return item.name;
    }

    @Override
    protected String getImage(CategoryItemChildItem item) {
        return item.image;
    }
}
