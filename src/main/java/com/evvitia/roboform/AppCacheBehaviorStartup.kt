/*
 * Marks the app's cache directory as a cache-behavior group through StorageManager. A null service
 * skips the call, and any Exception thrown is swallowed.
 */
package com.evvitia.roboform

import android.content.Context
import android.os.storage.StorageManager

fun setCacheBehaviorGroup(context: Context) {
    try {
        context.getSystemService(StorageManager::class.java)?.apply {
            setCacheBehaviorGroup(context.cacheDir, true)
        }
    } catch (exc: Exception) {
    }
}
