package com.evvitia.roboform.web.download

import android.net.Uri

import com.evvitia.roboform.web.HarmfulFileCheck.CheckResult
import com.evvitia.roboform.web.HarmfulFileCheck.CheckState

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.OpenFileRunnable
import unnamed.SnackbarActionHandler
import unnamed.SnackbarRequest
import unnamed.Strings
import unnamed.UriFiles

/**
 * Chooses how to open a downloaded file from its check state: open directly, offer a snackbar
 * action, or block with a dialog.
 */
internal fun openFileWithHarmfulCheck(
    alreadyChecked: Boolean,
    uri: Uri,
    result: CheckResult,
    activity: DownloadsActivity,
    sourceUrl: String,
) {
    val checked = AtomicBoolean(alreadyChecked)

    val f = UriFiles.toFile(uri)
    val fileName = uri.lastPathSegment ?: f.getName()
    val lastDotIndex: Int = fileName.lastIndexOf('.')
    // Text after the last dot, lowercased in the root locale: "a.tar.GZ" gives "gz". No dot or a
    // trailing dot gives "".
    val fileExtension = (if (lastDotIndex != -1 && lastDotIndex != fileName.length - 1) fileName.substring(lastDotIndex + 1, fileName.length) else "").lowercase(
        Locale.ROOT
    )
    val openFileAction = OpenFileRunnable(f, activity, uri, fileExtension, checked, sourceUrl, 0)
    // APK files at or below the danger level are always treated as dangerous
    val finalCheckState = if (result.state.ordinal <= CheckState.DANGER.ordinal && fileExtension == "apk") {
        CheckState.DANGER
    } else {
        if (result.state == CheckState.DANGER) CheckState.WARNING else result.state
    }

    // The branches match ordinals, so they depend on the declaration order of CheckState.
    when (finalCheckState.ordinal) {
        1 -> {
            // Each opening branch shows nothing if the file is missing or the downloader refuses
            // the name.
            if (!f.exists()) return
            if (!activity.mWebDownloader.canOpenFile(uri.lastPathSegment ?: f.getName())) return
            // The flag is shared with openFileAction, so the runnable sees this value even though
            // it was built earlier.
            checked.set(false)
            val pe = SnackbarRequest(
                activity.binding.coordinator,
                activity.getString(Strings.downloads_dialog_warning_message, f.getName()),
                f.getName(),
                SnackbarActionHandler(activity, openFileAction, 0),
            )
            activity.mSnackbarManager.show(pe)
        }

        0 -> {
            if (!f.exists()) return
            if (!activity.mWebDownloader.canOpenFile(uri.lastPathSegment ?: f.getName())) return
            // A file already checked opens at once on the UI thread without a snackbar.
            if (checked.get()) {
                activity.runOnUiThread(openFileAction)
                return
            }
            val pe = SnackbarRequest(
                activity.binding.coordinator,
                sourceUrl,
                f.getName(),
                SnackbarActionHandler(activity, openFileAction, 1),
            )
            activity.mSnackbarManager.show(pe)
        }

        // These states only show the block dialog and never open the file, without checking that
        // it exists.
        3, 4, 5, 6 -> {
            activity.showHarmfulFileDialog(result, f.getName())
        }

        else -> {
            if (!f.exists()) return
            if (!activity.mWebDownloader.canOpenFile(uri.lastPathSegment ?: f.getName())) return
            checked.set(false)
            val pe = SnackbarRequest(
                activity.binding.coordinator,
                sourceUrl,
                f.getName(),
                SnackbarActionHandler(activity, openFileAction, 2),
            )
            activity.mSnackbarManager.show(pe)
        }
    }
}
