/*
 * Looks up an installed application's icon through the PackageManager of the context given at
 * construction, returning a drawable supplied by the caller whenever no icon can be found.
 */
package com.evvitia.roboform.services.fileimage.providers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evvitia.lib_util.Tracer;

public class AppIconsProvider {

    private static final String TAG = "AppIconsProvider";
    private Context context;

    public AppIconsProvider(Context context) {
        this.context = context;
    }

    public Drawable getPackageIcon(String packageName, Drawable defaultImage) {
        Tracer.logDebug(TAG, "getAppIcon " + packageName);

        // A null or empty package name skips the lookup and returns the fallback.
        if (TextUtils.isEmpty(packageName))
            return defaultImage;
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultImage;
        }
    }
}
