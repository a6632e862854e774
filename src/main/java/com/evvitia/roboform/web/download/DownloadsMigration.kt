/*
 * Moves files from the app's own external Downloads folder into the shared public Downloads
 * folder, then deletes the app folder if the copy fully succeeded. migrateIfPermitted checks that
 * there is something to move and that storage access is granted, then calls copyDirs. Both methods
 * catch and log every Throwable, so neither throws to its caller. Copy errors go to onCopyError,
 * which logs them and skips the file.
 */
package com.evvitia.roboform.web.download

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Environment
import com.evvitia.lib_util.util.logs.RfLogger
import java.io.File
import java.io.IOException
import kotlin.io.OnErrorAction
import kotlin.io.copyRecursively
import kotlin.io.deleteRecursively
import unnamed.PermissionsHelper

object DownloadsMigration {

    private const val LOG_TAG = "DownloadsMigration"

    fun migrateIfPermitted(context: Context) {
        try {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { rfDir ->
                val files = rfDir.listFiles()
                // A null result from listFiles or an empty folder ends here, before any permission
                // check.
                if (files.isNullOrEmpty()) {
                    return
                }
                // On Android 11 and later, all-files access alone is enough; without it, the same
                // two-permission check used on older versions decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        copyDirs(context)
                        return
                    }
                    with(PermissionsHelper) {
                        val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                        if (hasPermissions(storagePermissions)) {
                            copyDirs(context)
                        }
                    }
                } else {
                    with(PermissionsHelper) {
                        val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                        if (hasPermissions(storagePermissions)) {
                            copyDirs(context)
                        }
                    }
                }
            }

        } catch (t: Throwable) {
            RfLogger.logThrowable(LOG_TAG, t)
        }
    }

    fun copyDirs(context: Context) {
        try {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.let { rfDir ->
                val files = rfDir.listFiles()
                if (files.isNullOrEmpty()) {
                    return
                }
                // The !! throws if the directory is null; the catch below logs that.
                val publicDownloads = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)!!
                // copyRecursively with a SKIP handler still returns true after errors, so this
                // flag is what records that some file was skipped.
                var failed = false
                // Overwrite is false, so a file that already exists in public Downloads counts as
                // an error: it is skipped, and the app folder is kept.
                val copied =
                    rfDir.copyRecursively(publicDownloads, false) { f, e ->
                        failed = true
                        onCopyError(f, e)
                    }
                // The app-specific dir is deleted only when every file was copied.
                if (copied && !failed) {
                    rfDir.deleteRecursively()
                }
            }
        } catch (t: Throwable) {
            RfLogger.logThrowable(LOG_TAG, t)
        }
    }

    /**
     * Returning SKIP lets copying go on with the remaining files instead of stopping at the first
     * failure.
     */
    private fun onCopyError(f: File, e: IOException): OnErrorAction {
        RfLogger.logMessage(LOG_TAG, "File $f", e)
        return OnErrorAction.SKIP
    }
}
