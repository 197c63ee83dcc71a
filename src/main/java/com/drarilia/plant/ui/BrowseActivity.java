package com.drarilia.plant.ui;

import android.widget.TextView;

import com.drarilia.plant.R;

/**
 * The browse history screen; its row in Mine is hidden, so it holds only its title and back.
 */
public class BrowseActivity extends BaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // Only the title bar is shown; no list or data is read.
        setContentView(R.layout.title_bar);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.browse);
    }
}
