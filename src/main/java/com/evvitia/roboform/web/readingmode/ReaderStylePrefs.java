/*
 * Loads the saved ReaderStyle from the JSON under the preference key "reader_mode_pref", using
 * Gson with FontFamilyAdapter for font families. A missing key, a null result or any Exception,
 * such as the adapter's JsonParseException for an unknown font, yields the default ReaderStyle().
 * Callers therefore always get a style and never see an Exception.
 */
package com.evvitia.roboform.web.readingmode;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import unnamed.PreferenceStore;

public abstract class ReaderStylePrefs {
    public static final ReaderStyle loadReaderStyle() {
        try {
            SharedPreferences sharedPreferences = PreferenceStore.preferences;
            String readerStyleJson = sharedPreferences.getString("reader_mode_pref", null);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(ReaderStyle.FontFamily.class, new FontFamilyAdapter());
            Gson gson = gsonBuilder.create();
            ReaderStyle style;
            if (readerStyleJson == null) {
                style = new ReaderStyle();
            } else {
                style = (ReaderStyle) gson.fromJson(readerStyleJson, ReaderStyle.class);
            }
            // Gson can return null, e.g. for the JSON text null.
            if (style == null) {
                return new ReaderStyle();
            }
            return style;
        } catch (Exception e) {
            return new ReaderStyle();
        }
    }
}
