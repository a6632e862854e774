package com.evvitia.roboform

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Environment
import android.os.StatFs

// Clears the cache when free space on the data partition is at or below the threshold;
// the pending broadcast is always finished.
fun LowStorageReceiver.runCleanup(
        context: Context?,
        pendingResult: BroadcastReceiver.PendingResult
) {
    try {
        val dataDir = Environment.getDataDirectory()
        val stat = StatFs(dataDir.path)
        if (stat.availableBytes <= minFreeBytes) {
            // A null context skips deletion only.
            context?.cacheDir?.deleteRecursively()
        }
    } finally {
        // Runs even if StatFs or deletion throws, so the broadcast is always released.
        pendingResult.finish()
    }
}
