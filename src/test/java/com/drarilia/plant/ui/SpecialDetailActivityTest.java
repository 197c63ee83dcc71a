package com.drarilia.plant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarilia.plant.R;
import com.drarilia.plant.model.SpecialModel;

import org.junit.Test;

import java.util.List;

public class SpecialDetailActivityTest extends AppTest {

    private SpecialModel tapped;

    private SpecialDetailActivity openSpecial(int position) {
        launch();
        ListView list = tab(R.id.tab_special, 2).findViewById(R.id.listview);
        tapped = (SpecialModel) list.getAdapter().getItem(position);
        clickItem(list, position);
        return open(SpecialDetailActivity.class);
    }

    @Test
    public void specialTabOpensTheTappedSpecialWithItsSections() {
        SpecialDetailActivity detail = openSpecial(1);
        assertEquals(tapped.title, text(detail, R.id.title_text));
        LinearLayout sections = detail.findViewById(R.id.content_box);
        assertEquals(tapped.content.size(), sections.getChildCount());
        for (int i = 0; i < sections.getChildCount(); i++) {
            TextView content = sections.getChildAt(i).findViewById(R.id.content_text);
            assertEquals(tapped.content.get(i).content, content.getText().toString());
        }
        click(detail.findViewById(R.id.back_btn));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void collectStoresASpecialRowAndASecondTapRemovesIt() {
        SpecialDetailActivity detail = openSpecial(0);
        assertEquals(R.mipmap.collect_n_img, icon(detail, R.id.collect_img));
        click(detail.findViewById(R.id.collect_img));
        assertEquals(List.of(tapped.title + "/special"), rows("collect"));
        assertEquals(R.mipmap.collect_h_img, icon(detail, R.id.collect_img));
        click(detail.findViewById(R.id.collect_img));
        assertEquals(List.of(), rows("collect"));
        assertEquals(R.mipmap.collect_n_img, icon(detail, R.id.collect_img));
    }
}
