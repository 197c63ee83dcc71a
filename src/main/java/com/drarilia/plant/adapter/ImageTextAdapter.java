/*
 * Keeps a list, a row layout and a text view id, and fills recycled rows through a view holder, so
 * subclasses only map an item to its text and image address. getView inflates a row once, caches
 * its text view and optional image view in the row's tag, then fills both from getText and
 * getImage on every call.
 */
package com.drarilia.plant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarilia.plant.R;
import com.drarilia.plant.utils.ImageViewUtil;

import java.util.List;

/**
 * Draws each item of a list as a line of text and, where the row layout has R.id.image, an image;
 * subclasses say which text and image an item has.
 */
abstract class ImageTextAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * May be null, which getCount treats as an empty list; getItem does not, so it is only called
     * with a position below getCount.
     */
    private List<T> list;
    private int layoutId;
    private int textId;

    ImageTextAdapter(Context context, List<T> list, int layoutId, int textId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.textId = textId;
    }

    /**
     * Replaces the list without notifying; callers call notifyDataSetChanged.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    protected abstract String getText(T item);

    protected abstract String getImage(T item);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(textId);
            // Null when the row layout has no R.id.image view; the holder keeps that null so every
            // later fill of this row skips the image.
            viewHolder.imageView = convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(getText(getItem(position)));
        if (viewHolder.imageView != null) {
            ImageViewUtil.setImageView(context, viewHolder.imageView, getImage(getItem(position)));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
