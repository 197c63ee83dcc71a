/*
 * Feeds specials to the shared image-and-text rows with the special_item layout, writing each
 * title into title_text rather than name_text and loading each special's image address.
 */
package com.drarilia.plant.adapter;

import android.content.Context;

import com.drarilia.plant.R;
import com.drarilia.plant.model.SpecialModel;

import java.util.List;

/**
 * Lists specials, each with its title and image.
 */
public class SpecialAdapter extends ImageTextAdapter<SpecialModel> {

    public SpecialAdapter(Context context, List<SpecialModel> list) {
        super(context, list, R.layout.special_item, R.id.title_text);
    }

    @Override
    protected String getText(SpecialModel item) {
        return item.title;
    }

    @Override
    protected String getImage(SpecialModel item) {
        return item.image;
    }
}
