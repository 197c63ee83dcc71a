/*
 * Reuses the collected-rows screen, switching table, title and filter after the parent's initData.
 */
package com.drarilia.plant.ui;

import com.drarilia.plant.R;

/**
 * Lists every liked row.
 */
public class LikeActivity extends CollectActivity {

    @Override
    protected void initData() {
        super.initData();
        table = "like";
        type = null;
        title = getString(R.string.my_like);
    }
}
