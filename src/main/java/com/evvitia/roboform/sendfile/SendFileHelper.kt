/*
 * Starts sending a file by showing one of two dialogs on the given activity's support fragment
 * manager. The email route first runs FsAccessCheck.checkAccess with two lambdas and then builds
 * the public Downloads folder path. The API route runs no check. No state is kept between calls.
 */
package com.evvitia.roboform.sendfile

import android.os.Environment

import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.SendViaEmailDialog
import com.evvitia.roboform.dialog.SendViaRFAPIDialog
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.FsAccessCheck

import unnamed.ToastHelper

class SendFileHelper {

    fun sendFile(activity: ProtectedFragmentsActivity, fileItem: FileItem) {
        // The preference decides between the API dialog, which receives the file's path, and
        // the email dialog, which receives only a folder path.
        if (Preferences.isSendViaApiEnabled()) {
            sendViaApi(activity, fileItem)
        } else {
            sendMultifileStorageFile(activity, fileItem)
        }
    }

    /**
     * The first lambda builds the Downloads path with a trailing slash and shows the email dialog.
     * The second lambda shows the permission error toast.
     */
    fun sendMultifileStorageFile(activity: ProtectedFragmentsActivity, item: FileItem) {
        val fsAccessCheck = FsAccessCheck(activity)
        fsAccessCheck.checkAccess({
            val currentPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).absolutePath + "/"
            if (currentPath.isNotEmpty()) {
                val dialog = SendViaEmailDialog.newInstance(currentPath)
                dialog.show(activity.supportFragmentManager, dialog.getDialogTag())
            } else {
                ToastHelper.showLong(activity, R.string.extern_not_found)
            }
        }, {
            ToastHelper.show(
                activity,
                R.string.error_send_email_request_permission
            )
        })
    }

    fun sendViaApi(activity: ProtectedFragmentsActivity, item: FileItem) {
        // The dialog is shown under its own getDialogTag value, so lookups by that tag find it.
        val dialog = SendViaRFAPIDialog.newInstance(item.path)
        dialog.show(activity.supportFragmentManager, dialog.getDialogTag())
    }

}
