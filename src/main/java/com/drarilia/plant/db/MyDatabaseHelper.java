/*
 * Wraps one SQLite file holding two tables with the same columns and offers insert, delete by name
 * and a newest-first read, each call getting the database from the helper. The caller passes the
 * table name, and it is wrapped in double quotes on every call.
 */
package com.drarilia.plant.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Liked and collected items, one table each ("like", "collect"); type tells a plant from a special.
 * Table names are quoted because like is an SQL keyword.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    public MyDatabaseHelper(Context context) {
        // Schema version 1 with an empty onUpgrade: a column change needs a higher version and
        // upgrade code, or existing installs keep the old tables.
        super(context, "plant.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{"like", "collect"}) {
            db.execSQL("create table \"" + table + "\" (id integer primary key autoincrement, "
                    + "name text, image text, type text, date text)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData(String table, String name, String image, String type, String date) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("image", image);
        values.put("type", type);
        values.put("date", date);
        getWritableDatabase().insert("\"" + table + "\"", null, values);
    }

    public void deleteData(String table, String name) {
        // Deletes every row with that name whatever its type, so a plant and a special that share
        // a name are removed together.
        getWritableDatabase().delete("\"" + table + "\"", "name = ?", new String[]{name});
    }

    /**
     * Newest rows first.
     */
    public Cursor getAllData(String table) {
        return getReadableDatabase().query("\"" + table + "\"", null, null, null, null, null, "id desc");
    }
}
