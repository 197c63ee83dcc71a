/*
 * Reads every row of a table into maps keyed by column, keeps those whose type column matches the
 * type extra, and binds them to the list through a SimpleAdapter. The table, title and type fields
 * are filled in initData and read in initViews, so a subclass changes what is listed by overriding
 * initData.
 */
package com.drarilia.plant.ui;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.drarilia.plant.R;
import com.drarilia.plant.db.MyDatabaseHelper;
import com.drarilia.plant.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the saved rows of one table (image, name, date), newest first. The "type" extra ("plant"
 * or "special") picks which collected rows are shown; LikeActivity reuses this for the like table.
 */
public class CollectActivity extends BaseActivity {

    protected String table = "collect";
    protected String title;
    protected String type;

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        // Any type other than special, including none, gets the plant collection title.
        title = getString("special".equals(type) ? R.string.special_collect : R.string.plant_collect);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_collect);
        ((TextView) findViewById(R.id.title_text)).setText(title);

        String[] columns = {"image", "name", "date"};
        List<Map<String, String>> rows = new ArrayList<>();
        // The cursor and helper are closed once the rows are copied into maps, so the adapter
        // holds no open database.
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(this);
        Cursor cursor = dbHelper.getAllData(table);
        while (cursor.moveToNext()) {
            // A null type lists every row of the table.
            if (type == null || type.equals(cursor.getString(cursor.getColumnIndex("type")))) {
                Map<String, String> row = new HashMap<>();
                for (String column : columns) {
                    row.put(column, cursor.getString(cursor.getColumnIndex(column)));
                }
                rows.add(row);
            }
        }
        cursor.close();
        dbHelper.close();

        SimpleAdapter adapter = new SimpleAdapter(this, rows, R.layout.collect_item,
                columns, new int[]{R.id.image, R.id.name_text, R.id.date_text});
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // Only the ImageView gets custom binding, since the image column holds an address
                // to load rather than a resource id; returning false lets SimpleAdapter set the
                // two texts itself.
                if (view instanceof ImageView) {
                    ImageViewUtil.setImageView(getApplicationContext(), (ImageView) view, textRepresentation);
                    return true;
                }
                return false;
            }
        });
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }
}
