/*
 * Shows one plant item passed in the intent. initData reads the serialized item, and initViews
 * fills either six fixed text fields or one inflated row per content entry and opens the database
 * helper. initActions wires the back, like and collect buttons. Like and collect state lives in
 * two database tables keyed by the item's name: each button reads its table on setup and on every
 * click, then inserts or deletes a row. Tapping the image, or the base full-screen ad hook, opens
 * the big image screen.
 */
package com.drarilia.plant.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarilia.plant.R;
import com.drarilia.plant.db.MyDatabaseHelper;
import com.drarilia.plant.model.CategoryItemChildItem;
import com.drarilia.plant.utils.ImageViewUtil;

public class CategoryChildDetailActivity extends BaseActivity {

    private Button backBtn;
    private TextView titleText, nameText;
    private TextView economyText, environmentText, lifeText, cultureText, morphologicalText,protectText;
    private LinearLayout contentBox,contentBox1;
    private CategoryItemChildItem model;
    private ImageView imageView;
    private MyDatabaseHelper dbHelper;
    private ImageView collectImg,likeImg;

    /**
     * NEW_TASK lets callers pass a non-activity context, as CategoryDetailActivity does with the
     * application context.
     */
    public static void startActivity(Context context, CategoryItemChildItem item){
        Intent intent = new Intent(context,CategoryChildDetailActivity.class);
        intent.putExtra("model", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        super.initData();

        // Runs before initViews in BaseActivity.onCreate, so model is set when the views are
        // filled. A missing extra leaves it null, and initViews would then throw on model.name.
        model = (CategoryItemChildItem)getIntent().getSerializableExtra("model");

    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_category_child_detail);

        imageView = findViewById(R.id.image);
        backBtn = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title_text);
        nameText = findViewById(R.id.name_text);
        contentBox = findViewById(R.id.content_box);
        contentBox1 = findViewById(R.id.content_box1);
        morphologicalText = findViewById(R.id.morphological_text);
        environmentText = findViewById(R.id.environment_text);
        lifeText = findViewById(R.id.life_text);
        economyText = findViewById(R.id.economy_text);
        cultureText = findViewById(R.id.culture_text);
        protectText = findViewById(R.id.protect_text);
        collectImg = findViewById(R.id.collect_img);
        likeImg = findViewById(R.id.zan_img);

        titleText.setText(model.name);
        nameText.setText(model.title);

        // A null content list selects the fixed layout in contentBox1. Otherwise each entry
        // becomes one title/content row appended to contentBox, so three entries append three
        // rows. An empty list shows contentBox with no rows.
        if(model.content == null){
            contentBox.setVisibility(View.GONE);
            contentBox1.setVisibility(View.VISIBLE);
            morphologicalText.setText(model.morphological);
            environmentText.setText(model.environment);
            lifeText.setText(model.life);
            economyText.setText(model.economy);
            cultureText.setText(model.culture);
            protectText.setText(model.protect);
        }else {
            contentBox1.setVisibility(View.GONE);
            contentBox.setVisibility(View.VISIBLE);
            if (model.content != null) {
                for (int i = 0; i < model.content.size(); i++) {
                    View rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.special_detail_content_item, null);
                    TextView tv1 = rootView.findViewById(R.id.title_text);
                    TextView tv2 = rootView.findViewById(R.id.content_text);
                    tv1.setText(model.content.get(i).title);
                    tv2.setText(model.content.get(i).content);
                    contentBox.addView(rootView);
                }
            }
        }

        expandViewTouchDelegate(backBtn, 15, 15, 15, 15);
        ImageViewUtil.setImageView(getApplicationContext(),imageView,model.image);
        // Must exist before initActions, whose queCollect calls read through it; onDestroy closes
        // it.
        dbHelper = new MyDatabaseHelper(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the big image directly, without the interstitial dialog.
                goDetailActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
        // Releases the mediation resources of a full-screen ad, if one was loaded.
        if (mTTFullScreenVideoAd != null) {
            if (mTTFullScreenVideoAd.getMediationManager() != null) {
                mTTFullScreenVideoAd.getMediationManager().destroy();
            }
        }

    }

    @Override
    protected void goDetailActivity() {
        super.goDetailActivity();
        Intent intent = new Intent(getApplicationContext(),BigImageActivity.class);
        intent.putExtra("url",model.image);
        startActivity(intent);
    }

    @Override
    protected void initActions() {
        super.initActions();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(queCollect("like")){
            likeImg.setBackgroundResource(R.mipmap.zan_h_img);
        }else{
            likeImg.setBackgroundResource(R.mipmap.zan_n_img);
        }
        likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the table on each tap instead of keeping a flag, so the icon follows
                // the stored rows. If no row exists, one is inserted with the plant tag and
                // today's date; if one exists, it is deleted by name.
                if(!queCollect("like")){
                    likeImg.setBackgroundResource(R.mipmap.zan_h_img);
                    dbHelper.insertData("like", model.name, model.image,"plant",currentDate);
                }else{
                    likeImg.setBackgroundResource(R.mipmap.zan_n_img);
                    dbHelper.deleteData("like",model.name);
                }
            }
        });

        if(queCollect("collect")){
            collectImg.setBackgroundResource(R.mipmap.collect_h_img);
        }else{
            collectImg.setBackgroundResource(R.mipmap.collect_n_img);
        }
        collectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as like, against the collect table.
                if(!queCollect("collect")){
                    collectImg.setBackgroundResource(R.mipmap.collect_h_img);
                    dbHelper.insertData("collect", model.name, model.image,"plant",currentDate);
                }else{
                    collectImg.setBackgroundResource(R.mipmap.collect_n_img);
                    dbHelper.deleteData("collect",model.name);
                }
            }
        });

    }

    /**
     * Walks every row returned by getAllData and counts rows whose name equals model.name,
     * returning true if at least one matches. A null or empty cursor gives false, and duplicate
     * rows still give true.
     */
    private boolean queCollect(String tableName){
        int total = 0;
        Cursor cursor = dbHelper.getAllData(tableName);
        if (cursor != null && cursor.moveToFirst()) {
            do {

                String name = cursor.getString(cursor
                        .getColumnIndex("name"));
                if(name.equals(model.name)){
                    total ++;
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        if(total > 0){
            return true;
        }else{
            return false;
        }
    }

}
