/*
 * Reads the launcher icon of an APK file without installing it and converts it to a bitmap
 * drawable for this activity's resources. Any missing package info, application info or icon, or
 * any exception, gives null, which callers treat as no icon.
 */
package com.evvitia.roboform.web.download

import android.graphics.drawable.BitmapDrawable
import android.os.Build

import java.io.File

import unnamed.AppLogger
import unnamed.BundleExtractors
import unnamed.DrawableBitmaps

internal fun loadApkIcon(adapter: ListAdapter, file: File): BitmapDrawable? {
    val activity = adapter.activity

    try {
        val pm = activity.packageManager
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            pm.getPackageArchiveInfo(file.absolutePath, BundleExtractors.packageInfoFlags())
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageArchiveInfo(file.absolutePath, 0)
        } ?: return null
        val appInfo = packageInfo.applicationInfo ?: return null
        // Pointing both source paths at the archive lets loadIcon resolve the icon resources from
        // the file itself.
        appInfo.sourceDir = file.absolutePath
        appInfo.publicSourceDir = file.absolutePath
        val icon = appInfo.loadIcon(pm) ?: return null
        return BitmapDrawable(activity.getResources(), DrawableBitmaps.toBitmap(icon))
    } catch (e: Exception) {
        AppLogger.logException("DownloadsActivity", e)
        return null
    }
}
