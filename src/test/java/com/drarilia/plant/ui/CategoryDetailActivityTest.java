/*
 * Checks the category detail flow from the category tab: the left list picks a group and refills
 * the plant grid, a plant opens only after the video dialog is confirmed, like and collect add and
 * remove rows, and the plant image opens a full-screen copy. Expected values come from
 * Constant.dataModel, which MainActivity loads from data.json during launch, so the data must
 * contain the categories, groups and plants the tests index.
 */
package com.drarilia.plant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.drarilia.plant.R;
import com.drarilia.plant.data.Constant;
import com.drarilia.plant.model.CategoryItem;
import com.drarilia.plant.model.CategoryItemChild;
import com.drarilia.plant.model.CategoryItemChildItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CategoryDetailActivityTest extends AppTest {

    @Test
    public void leftTapMarksTheGroupAndSwitchesTheGridToIt() {
        launch();
        clickItem(tab(R.id.tab_category, 1).findViewById(R.id.listview), 1);
        CategoryDetailActivity detail = open(CategoryDetailActivity.class);
        CategoryItem category = Constant.dataModel.category.get(1);
        assertEquals(category.name, text(detail, R.id.title_text));
        AdapterView<?> left = detail.findViewById(R.id.left_listview);
        AdapterView<?> grid = detail.findViewById(R.id.right_listview);
        // For each group, tapping it must leave exactly as many grid items as that group has
        // plants, in the same order, with only that group marked in the left list.
        for (int group = 0; group < category.list.size(); group++) {
            clickItem(left, group);
            List<CategoryItemChildItem> plants = category.list.get(group).list;
            assertEquals(plants.size(), grid.getCount());
            for (int i = 0; i < plants.size(); i++) {
                assertEquals(plants.get(i).name, ((CategoryItemChildItem) grid.getAdapter().getItem(i)).name);
            }
            for (int i = 0; i < left.getCount(); i++) {
                assertEquals(i == group, ((CategoryItemChild) left.getAdapter().getItem(i)).isSelect);
            }
        }
    }

    @Test
    public void cancellingTheVideoDialogStays() {
        launch();
        clickItem(tab(R.id.tab_category, 1).findViewById(R.id.listview), 0);
        // Tapping a plant shows a dialog rather than starting a screen; after cancel no intent is
        // pending.
        clickItem(open(CategoryDetailActivity.class).findViewById(R.id.right_listview), 1);
        Button cancel = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        click(cancel);
        assertNull(nextStarted());
    }

    @Test
    public void confirmedVideoOpensThatPlantsDetail() {
        // Category 2, group 1, plant 1, so that category needs at least two groups and that group
        // at least two plants.
        CategoryChildDetailActivity plant = openPlant(2, 1, 1);
        CategoryItemChildItem expected = Constant.dataModel.category.get(2).list.get(1).list.get(1);
        assertEquals(expected.name, text(plant, R.id.title_text));
        assertEquals(expected.title, text(plant, R.id.name_text));
        assertEquals(expected.morphological, text(plant, R.id.morphological_text));
        assertEquals(expected.protect, text(plant, R.id.protect_text));
    }

    @Test
    public void likeAndCollectToggleStoredRowsThatSurviveReopening() {
        CategoryChildDetailActivity plant = openPlant(0, 0, 0);
        // Rows are stored as name/type; the plant screen shows the plant name in title_text and
        // saves it with type plant.
        String row = text(plant, R.id.title_text) + "/plant";
        click(plant.findViewById(R.id.zan_img));
        assertEquals(List.of(row), rows("like"));
        assertEquals(R.mipmap.zan_h_img, icon(plant, R.id.zan_img));
        click(plant.findViewById(R.id.zan_img));
        // A second tap deletes the row, so like toggles and the table ends empty, with the icon
        // following.
        assertEquals(List.of(), rows("like"));
        assertEquals(R.mipmap.zan_n_img, icon(plant, R.id.zan_img));
        click(plant.findViewById(R.id.collect_img));
        assertEquals(List.of(row), rows("collect"));

        plant.finish();
        // A new activity built from the same intent reads its state back from the database, so
        // after reopening collect shows set and like unset.
        plant = Robolectric.buildActivity(CategoryChildDetailActivity.class, plant.getIntent()).setup().get();
        assertEquals(R.mipmap.collect_h_img, icon(plant, R.id.collect_img));
        assertEquals(R.mipmap.zan_n_img, icon(plant, R.id.zan_img));
    }

    @Test
    public void imageTapShowsItBigAndATapCloses() throws Exception {
        CategoryChildDetailActivity plant = openPlant(1, 0, 1);
        click(plant.findViewById(R.id.image));
        BigImageActivity big = open(BigImageActivity.class);
        assertEquals(Constant.dataModel.category.get(1).list.get(0).list.get(1).image, big.getIntent().getStringExtra("url"));
        // Both views must hold the very same bitmap object, which holds when the image loader
        // serves the second request from its memory cache.
        assertSame(shown(plant.findViewById(R.id.image)), shown(big.findViewById(R.id.image)));
        click(big.findViewById(R.id.image));
        assertTrue(big.isFinishing());
    }
}
