package com.drarilia.plant.ui;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drarilia.plant.R;
import com.drarilia.plant.data.Constant;
import com.drarilia.plant.fragment.CategoryFragment;
import com.drarilia.plant.fragment.HomeFragment;
import com.drarilia.plant.fragment.MyFragment;
import com.drarilia.plant.fragment.SpecialFragment;

import java.io.IOException;

/**
 * Launcher: loads data.json before any fragment exists (HomeFragment and SpecialFragment read the
 * lists when constructed), then hosts the four tabs. Each fragment is added once and only shown
 * or hidden afterwards, so its views are built once.
 */
public class MainActivity extends BaseActivity {

    private RadioGroup tabGroup;
    private Fragment[] fragments;

    /**
     * Saved fragments are not restored: the tabs are built again after data.json is loaded, so a
     * new screen (after turning the phone, say) holds one fragment a tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // On failure the trace is logged and startup carries on.
            Constant.getJson(getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_main);
        tabGroup = findViewById(R.id.tab_group);

        // Order must match the radio buttons in tab_group, because a button's index in the group
        // is its index here.
        fragments = new Fragment[]{new HomeFragment(), new CategoryFragment(), new SpecialFragment(), new MyFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Added in array order, which AppTest.tab relies on; all but Home start hidden.
            transaction.add(R.id.fragment_box, fragments[i]);
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void initActions() {
        super.initActions();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among tab_group's children, which must list the
                // tabs in the array's order.
                int index = group.indexOfChild(group.findViewById(checkedId));
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // One tab is shown and the rest hidden in a single commit, so two tabs never
                // appear together.
                for (int i = 0; i < fragments.length; i++) {
                    if (i == index) {
                        transaction.show(fragments[i]);
                    } else {
                        transaction.hide(fragments[i]);
                    }
                }
                transaction.commit();
            }
        });
    }
}
