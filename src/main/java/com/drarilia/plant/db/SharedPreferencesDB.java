/*
 * Keeps one process-wide wrapper around a private preferences file named plant, built from the
 * application context so the singleton keeps no activity. The date read gives an empty string
 * before any date is saved, and writes use apply, so they are stored without blocking the caller.
 */
package com.drarilia.plant.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app-wide settings: the date of the last request and how many ads were clicked that day.
 */
public class SharedPreferencesDB {

    private static SharedPreferencesDB instance;
    private final SharedPreferences preferences;

    private SharedPreferencesDB(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("plant", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesDB getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesDB(context);
        }
        return instance;
    }

    public String getLastRequestTime() {
        return preferences.getString("last_request_time", "");
    }

    public void setLastRequestTime(String date) {
        preferences.edit().putString("last_request_time", date).apply();
    }

    public void setAdOnclickCount(int count) {
        preferences.edit().putInt("ad_onclick_count", count).apply();
    }
}
