/*
 * Base class for Robolectric tests that launch MainActivity and move through screens by clicking
 * views and list items, draining the main looper after each action so posted work and fragment
 * commits finish. Started activities are not run by themselves: open takes the next started
 * intent, checks its target class and builds that activity with the same intent. Helpers read
 * texts, background resource ids and database rows so tests can check what the app stored.
 */
package com.drarilia.plant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drarilia.plant.R;
import com.drarilia.plant.db.MyDatabaseHelper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user would, from the launcher; each step starts the activity the app itself
 * asked for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> launcher;
    protected MainActivity main;

    protected MainActivity launch() {
        // setup runs the create, start and resume steps, so the tabs and their fragments exist
        // before the test clicks anything.
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        main = launcher.get();
        idle();
        return main;
    }

    /** Taps a tab and returns the fragment it shows. */
    protected View tab(int tabId, int index) {
        main.findViewById(tabId).performClick();
        idle();
        // Depends on the fragment manager listing fragments in the order MainActivity added them,
        // so index 1 is the category tab.
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper, such as fragment commits and handler
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        // A fresh row view is built from the adapter to pass to performItemClick; the position
        // doubles as the id, matching ImageTextAdapter's getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity that the app last started, checking its class. */
    protected static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        // Fails with both class names when the app started a different screen than the test
        // expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Category tab, category, group, then a plant through the watch-a-video dialog. */
    protected CategoryChildDetailActivity openPlant(int category, int group, int plant) {
        launch();
        clickItem(tab(R.id.tab_category, 1).findViewById(R.id.listview), category);
        CategoryDetailActivity detail = open(CategoryDetailActivity.class);
        clickItem(detail.findViewById(R.id.left_listview), group);
        clickItem(detail.findViewById(R.id.right_listview), plant);
        confirmDialog();
        return open(CategoryChildDetailActivity.class);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource last set as the view's background. */
    protected static int icon(Activity activity, int id) {
        // Maps the background drawable back to the resource it was created from, so tests compare
        // against R.mipmap ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The saved rows of a table, as "name/type". */
    protected static List<String> rows(String table) {
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        Cursor cursor = dbHelper.getAllData(table);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex("name")) + "/" + cursor.getString(cursor.getColumnIndex("type")));
        }
        cursor.close();
        dbHelper.close();
        return rows;
    }

    /** Waits for the image loader to put a picture into the view. */
    protected static Bitmap shown(ImageView view) throws InterruptedException {
        // Polls up to 100 times, sleeping 20 ms and advancing the looper 250 ms, because the image
        // loader decodes on its own thread and posts back; if no bitmap arrives the line after the
        // loop throws.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
