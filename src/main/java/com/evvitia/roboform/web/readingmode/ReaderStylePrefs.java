package com.evvitia.roboform.web.readingmode;

import android.content.SharedPreferences;

import unnamed.JsonBuilder;
import unnamed.JsonMapper;
import unnamed.PreferenceStore;

public abstract class ReaderStylePrefs {
    /**
     * Reads the JSON under "reader_mode_pref". A missing preference, a null parse result or any
     * exception yields the same default-style constructor call. An unknown font family therefore
     * resets the whole style to defaults.
     */
    public static final ReaderStyle loadReaderStyle() {
        try {
            SharedPreferences sharedPreferences = PreferenceStore.preferences;
            String readerStyleJson = sharedPreferences.getString("reader_mode_pref", null);
            JsonBuilder gsonBuilder = new JsonBuilder();
            gsonBuilder.registerAdapter(ReaderStyle.FontFamily.class, new FontFamilyAdapter());
            JsonMapper gson = gsonBuilder.build();
            ReaderStyle style;
            if (readerStyleJson == null) {
                style = new ReaderStyle(null, 0, null, 0.0f, 0, 0.0f, 0, 0.0f, 255, null);
            } else {
                style = (ReaderStyle) gson.fromJson(readerStyleJson, ReaderStyle.class);
            }
            if (style == null) {
                return new ReaderStyle(null, 0, null, 0.0f, 0, 0.0f, 0, 0.0f, 255, null);
            }
            return style;
        } catch (Exception e) {
            return new ReaderStyle(null, 0, null, 0.0f, 0, 0.0f, 0, 0.0f, 255, null);
        }
    }
}
