/*
 * Covers the rows of the "My" tab: plant collection, special collection, likes, the user agreement
 * and feedback. A plant is collected and liked on its detail screen, then the lists reached from
 * the My tab are read through listed(). The agreement and feedback tests follow a row into the
 * screen it opens and check its title, the page it loads, the toast it shows and the mail intent
 * it starts.
 */
package com.drarilia.plant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarilia.plant.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentTest extends AppTest {

    /** The names a saved-rows screen lists. */
    private static List<String> listed(BaseActivity screen) {
        ListView list = screen.findViewById(R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built with a null convertView, so every name is read whether or not the
            // row is laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.name_text)).getText().toString());
        }
        return names;
    }

    @Test
    public void savedPlantShowsInItsCollectionAndLikesOnly() {
        CategoryChildDetailActivity plant = openPlant(0, 1, 0);
        // The expected name comes from the detail title, so the lists below are compared with
        // whatever plant sits at that position.
        String name = text(plant, R.id.title_text);
        click(plant.findViewById(R.id.collect_img));
        click(plant.findViewById(R.id.zan_img));
        plant.finish();

        View mine = tab(R.id.tab_my, 3);
        click(mine.findViewById(R.id.plant_collect_text));
        CollectActivity plants = open(CollectActivity.class);
        // Both collection rows open CollectActivity, so this title shows the plant row was chosen.
        assertEquals("植物收藏", text(plants, R.id.title_text));
        assertEquals(List.of(name), listed(plants));
        click(mine.findViewById(R.id.special_collect_text));
        // The special collection stays empty, so saving a plant must not be counted as saving a
        // special.
        assertEquals(List.of(), listed(open(CollectActivity.class)));
        click(mine.findViewById(R.id.like_box));
        // The like was saved once, so the likes list holds exactly that one name.
        assertEquals(List.of(name), listed(open(LikeActivity.class)));
    }

    @Test
    public void agreementRowOpensTheBundledPageUnderItsTitle() throws Exception {
        launch();
        click(tab(R.id.tab_my, 3).findViewById(R.id.xieyi_box));
        WebViewActivity page = open(WebViewActivity.class);
        assertEquals("用户协议", text(page, R.id.title_text));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The last URL loaded into the WebView must equal the app_user string resource.
        assertEquals(page.getString(R.string.app_user), url);
        // Stripping the asset prefix gives the asset path; open throws if no file exists there,
        // which fails the test. The stream is closed at once.
        page.getAssets().open(url.replace("file:///android_asset/", "")).close();
    }

    @Test
    public void feedbackNeedsTextThenGoesToTheMailApp() {
        launch();
        click(tab(R.id.tab_my, 3).findViewById(R.id.feedBack_box));
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // With the box empty, sending shows a toast, starts nothing and leaves the screen open.
        click(feedback.findViewById(R.id.send_btn));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("叶子发黄了");
        click(feedback.findViewById(R.id.send_btn));
        Intent mail = nextStarted();
        // ACTION_SENDTO with a mailto: URI for the feedback_email resource, with the typed text in
        // EXTRA_TEXT; the screen finishes once the intent is started.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + feedback.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("叶子发黄了", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
