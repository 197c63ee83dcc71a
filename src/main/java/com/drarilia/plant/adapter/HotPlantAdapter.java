package com.drarilia.plant.adapter;

import android.content.Context;

import com.drarilia.plant.model.CategoryItemChildItem;

import java.util.List;

/**
 * The Home tab's grid of hot plants; it draws them like the category detail's plant grid.
 */
public class HotPlantAdapter extends CategoryChildRightAdapter {

    public HotPlantAdapter(Context context, List<CategoryItemChildItem> list) {
        super(context);
        // Set after super because the parent constructor takes no list.
        setList(list);
    }
}
