/*
 * Shows the categories from Constant.dataModel in a grid. Tapping a cell stores its position and
 * opens CategoryDetailActivity with that category and its index. Navigation goes through the
 * goActivity override, the same hook BaseFragment's reward flow calls, so a reward close would
 * open the detail for the last tapped position.
 */
package com.drarilia.plant.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.drarilia.plant.R;
import com.drarilia.plant.adapter.CategoryAdapter;
import com.drarilia.plant.data.Constant;
import com.drarilia.plant.ui.CategoryDetailActivity;

public class CategoryFragment extends BaseFragment {

    private GridView gridView;
    private CategoryAdapter adapter;
    /**
     * Starts at 0, so goActivity before any tap opens the first category.
     */
    private int currentPosition = 0;

    @Override
    protected int initLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initView(View root) {
        gridView = root.findViewById(R.id.listview);
        adapter = new CategoryAdapter(getActivity(),Constant.dataModel.category);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                goActivity();
            }
        });
    }

    protected void goActivity(){
        super.goActivity();

        Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
        // Needs Constant.getJson to have filled the category list with at least currentPosition +
        // 1 entries.
        intent.putExtra("model",Constant.dataModel.category.get(currentPosition));
        intent.putExtra("position",currentPosition);
        startActivity(intent);
    }

    /**
     * Nothing to load: the adapter got its data in initView.
     */
    @Override
    protected void initData(Context context) {

    }
}
