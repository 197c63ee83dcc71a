/*
 * Receives a SpecialModel as a serialized extra, fills the title, the image and one inflated row
 * per content section, and keeps a database helper for the collect toggle. Collected state is not
 * cached: isCollected scans the collect table on each call, matching only by title regardless of
 * type, and the icon is set from that result. Because rows are keyed by title, two items sharing a
 * title share one collected state.
 */
package com.drarilia.plant.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarilia.plant.R;
import com.drarilia.plant.db.MyDatabaseHelper;
import com.drarilia.plant.model.SpecialModel;
import com.drarilia.plant.utils.ImageViewUtil;

/**
 * Detail screen for one special: title, image and its content sections; the collect toggle stores
 * it under type "special".
 */
public class SpecialDetailActivity extends BaseActivity {

    private TextView titleText;
    private LinearLayout contentBox;
    private ImageView imageView;
    private ImageView collectImg;
    private SpecialModel model;
    private MyDatabaseHelper dbHelper;

    /**
     * Needs a non-null model, since initViews reads model.title as soon as the screen is built.
     */
    public static void startActivity(Context context, SpecialModel model) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        model = (SpecialModel) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_special_detail);

        titleText = findViewById(R.id.title_text);
        imageView = findViewById(R.id.image);
        contentBox = findViewById(R.id.content_box);
        collectImg = findViewById(R.id.collect_img);

        titleText.setText(model.title);
        ImageViewUtil.setImageView(getApplicationContext(), imageView, model.image);
        if (model.content != null) {
            for (int i = 0; i < model.content.size(); i++) {
                // Inflating with contentBox as parent but attach false gives the row the box's
                // layout params; addView then appends the rows in section order.
                View rootView = LayoutInflater.from(this).inflate(R.layout.special_detail_content_item, contentBox, false);
                ((TextView) rootView.findViewById(R.id.title_text)).setText(model.content.get(i).title);
                ((TextView) rootView.findViewById(R.id.content_text)).setText(model.content.get(i).content);
                contentBox.addView(rootView);
            }
        }
        // Created here and closed in onDestroy; isCollected and the click handler use it in
        // between.
        dbHelper = new MyDatabaseHelper(this);
    }

    @Override
    protected void initActions() {
        super.initActions();
        collectImg.setBackgroundResource(isCollected() ? R.mipmap.collect_h_img : R.mipmap.collect_n_img);
        collectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the database on each tap, so the icon and the rows stay
                // in step even if another screen changed the table.
                if (!isCollected()) {
                    collectImg.setBackgroundResource(R.mipmap.collect_h_img);
                    dbHelper.insertData("collect", model.title, model.image, "special", currentDate);
                } else {
                    collectImg.setBackgroundResource(R.mipmap.collect_n_img);
                    dbHelper.deleteData("collect", model.title);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }

    private boolean isCollected() {
        Cursor cursor = dbHelper.getAllData("collect");
        boolean found = false;
        // Stops at the first matching name; rows come newest first.
        while (!found && cursor.moveToNext()) {
            found = model.title.equals(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return found;
    }
}
