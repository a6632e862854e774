/*
 * Decides what happens when a downloaded file is opened, given its harmful-file check result. The
 * state is adjusted first: APK files at or below the danger level become DANGER, and other DANGER
 * results are softened to WARNING. Blocking states show the harmful-file dialog; the others,
 * provided the file exists and the downloader still knows its name, either open it at once or
 * enqueue a snackbar whose action opens it through the download-finished dialog.
 */
package com.evvitia.roboform.web.download

import android.net.Uri
import androidx.core.net.toFile

import com.evvitia.roboform.web.HarmfulFileCheck.CheckResult
import com.evvitia.roboform.web.HarmfulFileCheck.CheckState
import com.evvitia.roboform.main.ui.showDownloadFinishedDialog

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.SnackbarItem
import unnamed.Strings

internal fun openFileWithHarmfulCheck(
    alreadyChecked: Boolean,
    uri: Uri,
    result: CheckResult,
    activity: DownloadsActivity,
    sourceUrl: String,
) {
    val checked = AtomicBoolean(alreadyChecked)

    val f = uri.toFile()
    val fileName = uri.lastPathSegment ?: f.getName()
    // The extension is the text after the last dot, lowercased: "App.APK" gives "apk", while
    // "name." and "name" give an empty string.
    val lastDotIndex: Int = fileName.lastIndexOf('.')
    val fileExtension = (if (lastDotIndex != -1 && lastDotIndex != fileName.length - 1) fileName.substring(lastDotIndex + 1, fileName.length) else "").lowercase(
        Locale.ROOT
    )
    // Opening offers the file in the download-finished dialog, as the main screen does.
    val openFileAction = Runnable { showDownloadFinishedDialog(activity, f.absolutePath) }
    // APK files at or below the danger level are always treated as dangerous
    val finalCheckState = if (result.state.ordinal <= CheckState.DANGER.ordinal && fileExtension == "apk") {
        CheckState.DANGER
    } else {
        if (result.state == CheckState.DANGER) CheckState.WARNING else result.state
    }

    // Branches on the enum's ordinal position, so reordering CheckState changes which branch a
    // state takes.
    when (finalCheckState.ordinal) {
        1 -> {
            // Nothing is shown when the file is gone or the downloader no longer lists its name.
            if (!f.exists()) return
            if (!activity.mWebDownloader.containsFileName(uri.lastPathSegment ?: f.getName())) return
            checked.set(false)
            // This snackbar carries the warning text with the file name instead of the source URL.
            val pe = SnackbarItem(
                activity.binding.coordinatorLayout,
                activity.getString(Strings.downloads_dialog_warning_message, f.getName()),
                f.getName(),
            ) { activity.runOnUiThread(openFileAction) }
            activity.mSnackbarManager.enqueue(pe)
        }

        0 -> {
            if (!f.exists()) return
            if (!activity.mWebDownloader.containsFileName(uri.lastPathSegment ?: f.getName())) return
            // A file already checked opens straight away; otherwise the user is offered a snackbar
            // to open it.
            if (checked.get()) {
                activity.runOnUiThread(openFileAction)
                return
            }
            val pe = SnackbarItem(
                activity.binding.coordinatorLayout,
                sourceUrl,
                f.getName(),
            ) { activity.runOnUiThread(openFileAction) }
            activity.mSnackbarManager.enqueue(pe)
        }

        3, 4, 5, 6 -> {
            // These states only show the blocking dialog and never offer to open the file.
            activity.showHarmfulFileDialog(result, f.getName())
        }

        else -> {
            // Any remaining state behaves like the unchecked default: the same existence and name
            // checks, then a snackbar showing the source URL.
            if (!f.exists()) return
            if (!activity.mWebDownloader.containsFileName(uri.lastPathSegment ?: f.getName())) return
            checked.set(false)
            val pe = SnackbarItem(
                activity.binding.coordinatorLayout,
                sourceUrl,
                f.getName(),
            ) { activity.runOnUiThread(openFileAction) }
            activity.mSnackbarManager.enqueue(pe)
        }
    }
}
