package com.drarilia.plant.ui;

import android.webkit.WebView;
import android.widget.TextView;

import com.drarilia.plant.R;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void initViews() {
        super.initViews();
        // Title and address both come from extras; a missing title leaves the bar empty.
        setContentView(R.layout.activity_web_view);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
