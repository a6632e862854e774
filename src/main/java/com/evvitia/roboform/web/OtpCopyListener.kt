package com.evvitia.roboform.web

import android.app.Activity
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.R

/**
 * Runs once an SMS verification code has been put on the clipboard (on systems that show no
 * notice of their own): tells the user the code was copied.
 */
class OtpCopyListener(private val activity: Activity, private val code: String) : Runnable {
    override fun run() {
        if (code.isNotEmpty() && !activity.isFinishing) {
            Toster.showShort(activity, activity.getString(R.string.copied_to_clipboard))
        }
    }
}
