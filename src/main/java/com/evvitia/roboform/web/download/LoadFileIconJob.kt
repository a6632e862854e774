/*
 * Loads an APK icon on the IO dispatcher, then applies it and caches its constant state only if
 * the view is attached and iconJobs still maps the view to boundKey; the pending entry is removed
 * only when it still matches, so a newer job's entry survives.
 */
package com.evvitia.roboform.web.download

import android.widget.ImageView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFileIconJob(
    iconView: ImageView,
    adapter: ListAdapter,
    boundKey: String,
    file: File,
) {
    val pending = adapter.iconJobs
    val drawable = withContext(Dispatchers.IO) { loadApkIcon(adapter, file) }
    if (drawable != null && iconView.isAttachedToWindow) {
        if (pending[iconView]?.second == boundKey) {
            drawable.constantState?.let { state ->
                adapter.iconCache.put(boundKey, state)
            }
            iconView.setImageDrawable(drawable)
        }
    }

    if (pending[iconView]?.second == boundKey) {
        pending.remove(iconView)
    }
}
