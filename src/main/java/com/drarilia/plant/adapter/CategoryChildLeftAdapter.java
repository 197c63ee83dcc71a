package com.drarilia.plant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drarilia.plant.R;
import com.drarilia.plant.model.CategoryItemChild;

/**
 * The category detail's left list of groups; the group whose isSelect is set is marked.
 */
public class CategoryChildLeftAdapter extends ImageTextAdapter<CategoryItemChild> {

    public CategoryChildLeftAdapter(Context context) {
        // Starts with no list, so getCount is 0 and nothing is drawn until setList is called.
        super(context, null, R.layout.category_left_item, R.id.name_text);
    }

    /**
     * Marks the group at position and unmarks the others.
     */
    public void changeSelected(int position) {
        // Rewrites every group's flag, so exactly one group is marked when position is in range
        // and none otherwise.
        for (int i = 0; i < getCount(); i++) {
            getItem(i).isSelect = i == position;
        }
        notifyDataSetChanged();
    }

    @Override
    protected String getText(CategoryItemChild item) {
        return item.name;
    }

    @Override
    protected String getImage(CategoryItemChild item) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every bind because rows are reused, and a recycled row would otherwise keep an
        // old background.
        view.setBackgroundResource(getItem(position).isSelect ? R.color.selected : R.color.unselected);
        return view;
    }
}
