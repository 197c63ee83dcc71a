package com.drarilia.plant.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageViewUtil {

    /**
     * Loads an image address (http or file:///android_asset/...) into the view in the background.
     */
    public static void setImageView(Context context, ImageView imageView, String url) {
        // Returns at once; the bitmap is set later on the main thread.
        Picasso.with(context).load(url).into(imageView);
    }
}
