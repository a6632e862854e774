/*
 * Builds two lookup tables of vector icons keyed by FileType, one for 32px artwork and one for
 * 56px artwork, once at construction. Each drawable is inflated from the context's resources with
 * its current theme, so theme attributes are resolved at that moment. Callers then fetch one
 * shared drawable per type and size. Seven types are registered in each table, and any other
 * FileType returns null.
 */
package com.evvitia.roboform.services.fileimage.providers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.util.HashMap;
import java.util.Map;

public class DefaultFileImageProvider {

    private Map<FileType, Drawable> icons32;
    private Map<FileType, Drawable> icons56;

    private Resources resources;

    public DefaultFileImageProvider(Context context) {

        resources = context.getResources();

        icons32 = new HashMap<>();
        put32Icon(context, FileType.PASSCARD, R.drawable.ic_login_32px);
        put32Icon(context, FileType.BOOKMARK, R.drawable.ic_bookmark_32px);
        put32Icon(context, FileType.IDENTITY, R.drawable.ic_identity_32px);
        put32Icon(context, FileType.CONTACT, R.drawable.ic_contact_32px);
        put32Icon(context, FileType.SAFENOTE, R.drawable.ic_safenote_32px);
        put32Icon(context, FileType.FOLDER, R.drawable.ic_folder_32px);
        put32Icon(context, FileType.UPFOLDER, R.drawable.ic_upfolder_32px);

        icons56 = new HashMap<>();
        put56Icon(context, FileType.PASSCARD, R.drawable.ic_login_56px);
        put56Icon(context, FileType.BOOKMARK, R.drawable.ic_bookmark_56px);
        put56Icon(context, FileType.IDENTITY, R.drawable.ic_identity_56px);
        put56Icon(context, FileType.CONTACT, R.drawable.ic_contact_56px);
        put56Icon(context, FileType.SAFENOTE, R.drawable.ic_safenote_56px);
        put56Icon(context, FileType.FOLDER, R.drawable.ic_folder_56px);
        put56Icon(context, FileType.UPFOLDER, R.drawable.ic_upfolder_56px);
    }

    /**
     * Inflates the vector resource against the context's theme and stores it in the 32px table. A
     * second call with the same key replaces the earlier entry.
     */
    private void put32Icon(Context context, FileType key, int drawableResId) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), drawableResId,
                context.getTheme());
        icons32.put(key, drawable);
    }

    private void put56Icon(Context context, FileType key, int drawableResId) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), drawableResId,
                context.getTheme());
        icons56.put(key, drawable);
    }

    /**
     * Returns the stored Drawable instance itself, so changing its tint, bounds or alpha affects
     * every other holder of the same icon.
     */
    public Drawable get32Icon(FileType key) {
        return icons32.get(key);
    }

    /**
     * Returns null for a FileType the constructor did not register.
     */
    public Drawable get56Icon(FileType key) {
        return icons56.get(key);
    }
}
