package com.evvitia.roboform.main.ui

import android.content.Intent

/**
 * The sync screen closed with 651 (wrong credentials: the account password was changed
 * elsewhere): the password-changed screen is opened, as the sync screen itself does for that
 * result.
 */
class MainActivityOnActivityResult2(private val activity: MainActivity) {
    operator fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.startActivity(
            Intent().setClassName(
                activity,
                "com.evvitia.roboform.recryptdata.fragment.onefile.AccountPasswordChangedActivity"
            )
        )
    }
}

/** The sync screen closed with 652 (sync cancelled by the licence): the licence dialog is shown. */
class MainActivityOnActivityResult1(private val activity: MainActivity) {
    operator fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.showLicenseDialog()
    }
}
