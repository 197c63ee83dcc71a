/*
 * Finds the view and starts the image load through ImageViewUtil with the application context
 * rather than the activity, keeping the view in a field so the tap listener added later can close
 * the screen.
 */
package com.drarilia.plant.ui;

import android.view.View;
import android.widget.ImageView;

import com.drarilia.plant.R;
import com.drarilia.plant.utils.ImageViewUtil;

/**
 * Shows the image at the "url" extra across the screen; a tap closes it.
 */
public class BigImageActivity extends BaseActivity {

    private ImageView imageView;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_big_image);
        imageView = findViewById(R.id.image);
        ImageViewUtil.setImageView(getApplicationContext(), imageView, getIntent().getStringExtra("url"));
    }

    @Override
    protected void initActions() {
        super.initActions();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
