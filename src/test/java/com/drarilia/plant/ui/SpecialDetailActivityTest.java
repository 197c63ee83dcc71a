/*
 * Checks the special detail screen opened from the special tab, its collect toggle, and how
 * SpecialAdAdapter handles a row view that was used for an ad. openSpecial launches the app, taps
 * a row on the special tab and stores the tapped SpecialModel in the tapped field, so each test
 * compares the detail screen with the model the list handed out.
 */
package com.drarilia.plant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.drarilia.plant.R;
import com.drarilia.plant.adapter.SpecialAdAdapter;
import com.drarilia.plant.data.Constant;
import com.drarilia.plant.model.SpecialModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SpecialDetailActivityTest extends AppTest {

    /**
     * Set by openSpecial before the click; the tests read it afterwards as the expected model.
     */
    private SpecialModel tapped;

    private SpecialDetailActivity openSpecial(int position) {
        launch();
        ListView list = tab(R.id.tab_special, 2).findViewById(R.id.listview);
        // The model is read from the adapter before the click so it matches the row that was
        // tapped.
        tapped = (SpecialModel) list.getAdapter().getItem(position);
        clickItem(list, position);
        return open(SpecialDetailActivity.class);
    }

    @Test
    public void specialTabOpensTheTappedSpecialWithItsSections() {
        SpecialDetailActivity detail = openSpecial(1);
        assertEquals(tapped.title, text(detail, R.id.title_text));
        LinearLayout sections = detail.findViewById(R.id.content_box);
        // Each content entry must become one child view, in the same order as the model's content
        // list.
        assertEquals(tapped.content.size(), sections.getChildCount());
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView content = sections.getChildAt(i).findViewById(R.id.content_text);
            assertEquals(tapped.content.get(i).content, content.getText().toString());
        }
        click(detail.findViewById(R.id.back_btn));
        // The back button must finish the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void collectStoresASpecialRowAndASecondTapRemovesIt() {
        SpecialDetailActivity detail = openSpecial(0);
        assertEquals(R.mipmap.collect_n_img, icon(detail, R.id.collect_img));
        click(detail.findViewById(R.id.collect_img));
        // One tap stores a single collect row, the title followed by "/special", and switches the
        // icon to collect_h_img; a second tap deletes the row and restores collect_n_img.
        assertEquals(List.of(tapped.title + "/special"), rows("collect"));
        assertEquals(R.mipmap.collect_h_img, icon(detail, R.id.collect_img));
        click(detail.findViewById(R.id.collect_img));
        assertEquals(List.of(), rows("collect"));
        assertEquals(R.mipmap.collect_n_img, icon(detail, R.id.collect_img));
    }

    @Test
    public void aRecycledAdRowHandedToAContentPositionBecomesThatContentRow() {
        launch();
        View adView = new View(main);
        // An ad whose getAdView returns adView; its other methods do nothing.
        TTFeedAd ad = new TTFeedAd() {
            public MediationNativeManager getMediationManager() { return null; }
            public void setExpressRenderListener(MediationExpressRenderListener listener) {}
            public void render() {}
            public View getAdView() { return adView; }
        };
        // Position 0 has a null ad entry and position 1 has an ad; the test expects position 0 to
        // show special 0 and position 1 to show the ad.
        SpecialAdAdapter adapter = new SpecialAdAdapter(main, Arrays.asList(null, ad));
        adapter.setDataModelList(Constant.dataModel.special);
        ListView parent = new ListView(main);
        // With no view to reuse, the ad position returns the ad's own view.
        assertSame(adView, adapter.getView(1, null, parent));
        // Passing the ad's view as convertView for content position 0 must still give a content
        // row that has a title_text holding special 0's title.
        TextView title = adapter.getView(0, adView, parent).findViewById(R.id.title_text);
        assertEquals(Constant.dataModel.special.get(0).title, title.getText().toString());
    }
}
