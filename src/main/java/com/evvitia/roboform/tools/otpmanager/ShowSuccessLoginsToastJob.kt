/*
 * Shows a toast summarizing a successful TOTP import, with the count formatted as a plural phrase.
 */
package com.evvitia.roboform.tools.otpmanager

import android.content.Context
import unnamed.StringIds
import unnamed.StringResourceIds
import unnamed.ToastHelper

internal class ShowSuccessLoginsToastJob(
    private val context: Context,
    private val count: Int
) {

    fun run() {
        // The count serves both as the quantity that picks the plural form and as its format
        // argument.
        val plural = context.resources.getQuantityString(
            StringResourceIds.verificationCode,
            count,
            count
        )
        val message = context.getString(
            StringIds.cm_Mobile_TOTP_Import_Summary_Succeeded,
            plural
        )
        ToastHelper.show(context, message)
    }
}
