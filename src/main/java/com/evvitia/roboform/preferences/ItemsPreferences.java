/*
 * Caches file image records and their download times in a separate private preferences file. The
 * keys are built by FileImage.buildKey from a document id or image name plus a favicon timestamp.
 * Records are stored as the string from serialize and read back through deserialize, and each
 * write is logged and committed synchronously. This class redeclares the static getRoboformPrefs
 * and getRoboformEditor, which hides the base versions, so calls made here use this class's own
 * file and not the one PreferencesBase opens.
 */
package com.evvitia.roboform.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.services.fileimage.FileImage;

public class ItemsPreferences extends PreferencesBase {

    private static final String TAG = ItemsPreferences.class.getSimpleName();

    public static void setFileImage(Context context, FileImage image) {
        Tracer.logDebug(TAG, "setFileImage " + FileImage.buildKey(image.getDocId(), image.getSiteFaviconTS()));
        SharedPreferences.Editor editor = getRoboformEditor(context);
        editor.putString("pref_file_image_by_" + FileImage.buildKey(image.getDocId(), image.getSiteFaviconTS()), image.serialize());
        editor.commit();
    }

    protected static SharedPreferences getRoboformPrefs(Context context) {
        return context.getSharedPreferences("RoboformIconsPrefs", Context.MODE_PRIVATE);
    }

    protected static SharedPreferences.Editor getRoboformEditor(Context context) {
        return getRoboformPrefs(context).edit();
    }

    /**
     * Clears every key in the file, download times as well as records; clearIcons below does the
     * same.
     */
    public static void clearFileImages(Context context) {
        SharedPreferences.Editor prefsEditor = getRoboformPrefs(context).edit();
        prefsEditor.clear().apply();
    }

    /**
     * Clean icons preferences
     */
    public static void clearIcons(Context context) {
        SharedPreferences.Editor prefsEditor = getRoboformPrefs(context).edit();
        prefsEditor.clear().apply();
    }

    /**
     * Returns -1 when no time has been stored for that key.
     */
    public static long getFileImageDownloadTime(Context context, String imageName, String siteFaviconTS) {
        return getRoboformPrefs(context).getLong("pref_file_image_time_by_" + FileImage.buildKey(imageName, siteFaviconTS), -1);
    }

    public static FileImage getFileImage(Context context, String docId, String siteFaviconTS) {
        SharedPreferences prefs = getRoboformPrefs(context);
        // A missing key yields null, which is passed on to deserialize unchanged.
        String imageName = prefs.getString("pref_file_image_by_" + FileImage.buildKey(docId, siteFaviconTS), null);
        Tracer.logDebug(TAG, "getFileImage " + FileImage.buildKey(docId, siteFaviconTS) + " " + imageName);
        return FileImage.deserialize(imageName);
    }

    public static void setFileImageDownloadTime(Context context, String imageName, String siteFaviconTS, long time) {
        Tracer.logDebug(TAG, "setFileImageDownloadTime " + FileImage.buildKey(imageName, siteFaviconTS));
        SharedPreferences.Editor editor = getRoboformEditor(context);
        editor.putLong("pref_file_image_time_by_" + FileImage.buildKey(imageName, siteFaviconTS), time);
        editor.commit();
    }
}
