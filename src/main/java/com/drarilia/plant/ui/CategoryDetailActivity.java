/*
 * Two-pane browser for one category: the left list shows the category's groups, and the right grid
 * shows the items of the selected group. Tapping an item asks the user to watch a reward ad. When
 * that ad closes or fails, BaseActivity's goActivity hook opens the detail screen for the
 * remembered group and item positions.
 */
package com.drarilia.plant.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarilia.plant.R;
import com.drarilia.plant.adapter.CategoryChildLeftAdapter;
import com.drarilia.plant.adapter.CategoryChildRightAdapter;
import com.drarilia.plant.model.CategoryItem;

public class CategoryDetailActivity extends BaseActivity {

    private TextView titleText;
    private GridView gridView;
    private Button backBtn;
    private ListView leftListView;
    private CategoryItem model;
    private CategoryChildLeftAdapter leftAdapter;
    private CategoryChildRightAdapter rightAdapter;
    /**
     * Index into model.list and into the selected group's list; goActivity reads both after the ad
     * finishes.
     */
    private int selectPosition = 0, currentPosition = 0;
    @Override
    protected void initData() {
        super.initData();

        model = (CategoryItem)getIntent().getSerializableExtra("model");
        leftAdapter = new CategoryChildLeftAdapter(getApplicationContext());
        rightAdapter = new CategoryChildRightAdapter(getApplicationContext());
    }

    @Override
    protected void initViews() {
        // setContentView comes first because the findViewById calls below need the layout; the
        // base initViews is empty.
        setContentView(R.layout.activity_category_detail);
        super.initViews();

        titleText = findViewById(R.id.title_text);
        leftListView = findViewById(R.id.left_listview);
        gridView = findViewById(R.id.right_listview);

        // Assumes model.list is non-empty: the first group is marked selected and its items fill
        // the grid, matching selectPosition's starting value of 0.
        model.list.get(0).isSelect = true;
        leftAdapter.setList(model.list);
        leftListView.setAdapter(leftAdapter);
        rightAdapter.setList(model.list.get(0).list);
        gridView.setAdapter(rightAdapter);

        titleText.setText(model.name);
        backBtn = findViewById(R.id.back_btn);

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

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Swaps the grid data to the tapped group and records its position, so goActivity
                // looks up items in that same group.
                rightAdapter.setList(model.list.get(position).list);
                rightAdapter.notifyDataSetChanged();
                selectPosition = position;
                leftAdapter.changeSelected(selectPosition);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                alertDialog(getResources().getString(R.string.ad_stimulate));
            }
        });
    }

    @Override
    protected void goActivity() {
        super.goActivity();

        CategoryChildDetailActivity.startActivity(getApplicationContext(), model.list.get(selectPosition).list.get(currentPosition));
    }
}
