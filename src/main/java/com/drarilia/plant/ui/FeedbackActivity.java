/*
 * Checks that the trimmed text is not empty, then opens a mail draft with the feedback subject and
 * text and closes itself; this screen sends nothing on its own.
 */
package com.drarilia.plant.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drarilia.plant.R;

/**
 * Hands the typed feedback to the phone's mail app, addressed to R.string.feedback_email.
 */
public class FeedbackActivity extends BaseActivity {

    private Button sendBtn;
    private EditText feedbackEdit;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_feedback);
        sendBtn = findViewById(R.id.send_btn);
        feedbackEdit = findViewById(R.id.feedback_edit);
    }

    @Override
    protected void initActions() {
        super.initActions();
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = feedbackEdit.getText().toString().trim();
                // Whitespace-only input counts as empty, so it shows a toast and keeps the screen
                // open.
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_SENDTO with a mailto address limits the choice to mail apps;
                // startActivity throws ActivityNotFoundException if no app handles it.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(intent);
                finish();
            }
        });
    }
}
