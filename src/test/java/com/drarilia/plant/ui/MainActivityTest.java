/*
 * Drives the main screen through its four bottom tabs and checks each tab's fragment against the
 * shared data in Constant.dataModel. The first test reads the tab labels and the order and
 * visibility of the fragments, then switches tabs and counts list entries. The second test opens
 * detail screens from the home page's hot grid and its today's-special picture. Both tests start
 * from launch() and reach other tabs and screens through the inherited tab, click and open
 * helpers.
 */
package com.drarilia.plant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarilia.plant.R;
import com.drarilia.plant.data.Constant;
import com.drarilia.plant.fragment.CategoryFragment;
import com.drarilia.plant.fragment.HomeFragment;
import com.drarilia.plant.fragment.MyFragment;
import com.drarilia.plant.fragment.SpecialFragment;
import com.drarilia.plant.model.CategoryItemChild;
import com.drarilia.plant.model.CategoryItemChildItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsFourTabsEachWithItsFragmentFilledFromData() {
        launch();
        // Labels are read from the RadioGroup's children in child order, so the assertion fixes
        // the tab order as well as the text.
        RadioGroup tabs = main.findViewById(R.id.tab_group);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            labels.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("首页", "分类", "专题", "我的"), labels);
        // The fragment manager's list must follow the tab order, and only the home fragment (i ==
        // 0) may be visible right after launch.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Class<?>[] types = {HomeFragment.class, CategoryFragment.class, SpecialFragment.class, MyFragment.class};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], fragments.get(i).getClass());
            assertEquals(i == 0, fragments.get(i).isVisible());
        }
        // The home view is kept so the test can later require the very same object when the home
        // tab is shown again.
        View home = fragments.get(0).getView();

        GridView categories = (GridView) tab(R.id.tab_category, 1).findViewById(R.id.listview);
        // After the category tab is chosen, its fragment must be visible and home must be hidden,
        // not shown alongside it.
        assertTrue(fragments.get(1).isVisible() && !fragments.get(0).isVisible());
        assertEquals(3, categories.getCount());
        // A null convertView makes the adapter build a fresh row, so the text read is what row 0
        // would show on screen.
        View first = categories.getAdapter().getView(0, null, categories);
        assertEquals("花卉", ((TextView) first.findViewById(R.id.name_text)).getText().toString());
        assertEquals(3, ((ListView) tab(R.id.tab_special, 2).findViewById(R.id.listview)).getCount());
        assertTrue(tab(R.id.tab_my, 3).findViewById(R.id.plant_collect_text).isShown());

        // assertSame, not equals: going back to home must show the existing view rather than a
        // rebuilt one.
        assertSame(home, tab(R.id.tab_home, 0));
        assertEquals(3, ((GridView) home.findViewById(R.id.hot_listview)).getCount());
        assertEquals(2, ((ListView) home.findViewById(R.id.listview)).getCount());

        // Turning the phone builds the screen again, still with one fragment a tab.
        main = launcher.recreate().get();
        // idle() lets posted work finish before counting, so fragments added late by the rebuilt
        // screen are counted too.
        idle();
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void homeHasOneHotPlantPerCategoryAndOpensWhatItShows() throws Exception {
        View home = launch().getSupportFragmentManager().getFragments().get(0).getView();
        GridView hot = home.findViewById(R.id.hot_listview);
        // Hot plant i must belong to one of category i's child groups; with three categories, grid
        // item 2 must sit in a group of category 2.
        for (int i = 0; i < Constant.dataModel.category.size(); i++) {
            boolean inCategory = false;
            for (CategoryItemChild group : Constant.dataModel.category.get(i).list) {
                // |= keeps the flag true once any group contains the item; contains compares with
                // equals.
                inCategory |= group.list.contains(hot.getAdapter().getItem(i));
            }
            assertTrue("hot plant " + i, inCategory);
        }
        // The item is read before the click so the detail title can be checked against what the
        // grid held.
        CategoryItemChildItem hotPlant = (CategoryItemChildItem) hot.getAdapter().getItem(2);
        clickItem(hot, 2);
        assertEquals(hotPlant.name, text(open(CategoryChildDetailActivity.class), R.id.title_text));

        ImageView todaySpecial = home.findViewById(R.id.today_special_text);
        Bitmap shown = shown(todaySpecial);
        // Every special moves to another place in the shared list; the tap must still open the
        // one whose picture is shown.
        Collections.rotate(Constant.dataModel.special, 1);
        click(todaySpecial);
        SpecialDetailActivity detail = open(SpecialDetailActivity.class);
        // The detail must show the same Bitmap object as home; opening the special by its old
        // position in the rotated list would show a different picture.
        assertSame(shown, shown(detail.findViewById(R.id.image)));
    }
}
