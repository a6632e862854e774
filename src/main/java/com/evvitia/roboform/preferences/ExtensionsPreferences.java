/*
 * Reads and writes browser add-on settings in the app's default shared preferences through static
 * methods, with one key per setting. Each setter saves with commit, which writes synchronously
 * before returning. Each getter supplies its own default when the key has never been written. A
 * setter and its getter must use the same literal key; changing only one of them makes the getter
 * fall back to its default.
 */
package com.evvitia.roboform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores in SharedPreferences info related to web extensions
 */
public class ExtensionsPreferences extends PreferencesBase {

    /**
     * Stored as an int; the matching getter returns 0 when nothing has been saved.
     */
    public static void setDolphinBrowserPid(Context context, int pid) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt("dolphin_browser_pid", pid);
        editor.commit();
    }

    public static void setAddonSaveFilledForms(Context context, boolean state) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("addon_save_filled_forms", state);
        editor.commit();
    }

    public static void setAddonShowTitleBarIcon(Context context, boolean state) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("addon_show_title_bar_icon", state);
        editor.commit();
    }

    public static void setAddonSubmitAfterFill(Context context, boolean state) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("addon_submit_after_fill", state);
        editor.commit();
    }

    public static void setDolphinBrowserConnected(Context context, boolean state) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("dolphin_browser_connected", state);
        editor.commit();
    }

    public static void setDolphinShowDeleteOldAddon(Context context, boolean state) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean("dolphin_show_delete_old_addon", state);
        editor.commit();
    }

    /**
     * The getters read the same default preferences that getEditor writes to, so a value can be
     * read as soon as its setter returns.
     */
    public static boolean isAddonShowTitleBarIcon(Context context) {
        return getDefaultPreferences(context).getBoolean("addon_show_title_bar_icon", true);
    }

    public static boolean isAddonSubmitAfterFill(Context context) {
        return getDefaultPreferences(context).getBoolean("addon_submit_after_fill", true);
    }

    /**
     * Defaults to false; every other boolean here defaults to true until it is first written.
     */
    public static boolean isDolphinBrowserConnected(Context context) {
        return getDefaultPreferences(context).getBoolean("dolphin_browser_connected", false);
    }

    public static int getDolphinBrowserPid(Context context) {
        return getDefaultPreferences(context).getInt("dolphin_browser_pid", 0);
    }

    public static boolean isDolphinShowDeleteOldAddon(Context context) {
        return getDefaultPreferences(context).getBoolean("dolphin_show_delete_old_addon", true);
    }

    public static void setAddonOpenNewTab(Context context, boolean newTab) {
        SharedPreferences.Editor preferences = getEditor(context);
        preferences.putBoolean("addon_open_new_tab", newTab);
        preferences.commit();
    }

    public static boolean isAddonOpenNewTab(Context context) {
        return getDefaultPreferences(context).getBoolean("addon_open_new_tab", true);
    }

    public static boolean isAddonSaveFilledForms(Context context) {
        return getDefaultPreferences(context).getBoolean("addon_save_filled_forms", true);
    }
}
