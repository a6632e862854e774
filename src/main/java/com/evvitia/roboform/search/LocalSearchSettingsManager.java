/*
 * Loads and stores the local search settings as one JSON string in the app's shared preferences,
 * through a single shared instance. getSettings turns a missing value or any failure into
 * defaults, so callers always get an object back. saveSettings writes the JSON and then sends a
 * local broadcast whose action is the same key, whether the write succeeded or not.
 */
package com.evvitia.roboform.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evvitia.roboform.App;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import unnamed.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class LocalSearchSettingsManager {
    public static final int $stable = 0;
    public static final String LOCAL_SEARCH_SETTINGS = "local_search_settings_v2";
    public static final LocalSearchSettingsManager INSTANCE = new LocalSearchSettingsManager();

    private LocalSearchSettingsManager() {
    }

    public final LocalSearchSettings getDefaults() {
        // The constructor's own defaults for all six settings.
        return new LocalSearchSettings();
    }

    public final LocalSearchSettings getSettings() {
        try {
            SharedPreferences preferences = PreferenceStore.sharedPreferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            String json = preferences.getString(LOCAL_SEARCH_SETTINGS, null);
            // A missing stored value gives defaults. An uninitialized preference store or
            // unreadable JSON throws, and the catch below also returns defaults.
            return json == null ? getDefaults() : new Gson().fromJson(json, LocalSearchSettings.class);
        } catch (Throwable unused) {
            return getDefaults();
        }
    }

    public final boolean saveSettings(LocalSearchSettings settings) {
        try {
            String json = new Gson().toJson(settings, LocalSearchSettings.class);
            SharedPreferences preferences = PreferenceStore.sharedPreferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(LOCAL_SEARCH_SETTINGS, json);
            // apply() queues the write, so a true result means the write was queued, not that it
            // has reached storage.
            editor.apply();
        } catch (Throwable th) {
            Context context = App.getAppContext();
            if (context == null) {
                context = dev.tornelor.common.contextprovider.a.b();
            }
            // The broadcast goes out on failure as well, so listeners cannot use it alone to tell
            // whether the save worked; only the return value says that.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LOCAL_SEARCH_SETTINGS));
            return false;
        }
        Context context = App.getAppContext();
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LOCAL_SEARCH_SETTINGS));
        return true;
    }
}
