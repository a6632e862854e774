package com.evvitia.roboform.settings.fragment

import android.net.Uri
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.openUrl
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AboutFragment
import unnamed.AppLogger
import unnamed.ToastHelper

/*
 * The About screen's (unnamed.AboutFragment) click work: the bodies its listeners launch
 * (AboutLongClickListener, SettingsClickListener kind 0, AboutTokenClickListener).
 */

/**
 * The long press on the build date: breach data is cleared off the main thread (the audit's
 * breaches, then the file list is refreshed); the toast goes back to Main.
 */
suspend fun clearBreaches(fragment: AboutFragment) {
    fragment.passwordAuditApi.clearAllBreaches()
    fragment.fileSystemProvider.refresh()
    withContext(Dispatchers.Main) {
        ToastHelper.show(fragment.context, "Breaches cleared!")
    }
}

/**
 * The manual link: the URL is fetched off the main thread, then the activity's lock (set by the
 * click) is lowered and the manual opens. Runs in the application scope, so it finishes even
 * after the fragment is gone.
 */
suspend fun openManual(activity: ProtectedFragmentsActivity) {
    val manualUrl = RFlib.getManualLink()
    withContext(Dispatchers.Main) {
        activity.secureLockLiveData.value = false
        activity.openUrl(Uri.parse(manualUrl))
    }
}

/**
 * A tap on the build date shows the Firebase installation ID. A failed request is only logged,
 * and no toast is shown.
 */
fun showInstallationId(fragment: AboutFragment) {
    FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            AppLogger.log("FCM", "getInstanceId failed " + task.exception)
            return@addOnCompleteListener
        }
        ToastHelper.show(fragment.context, task.result)
    }
}
