package com.evvitia.lib_util

import android.content.Context

/** Gives the text shown for a native error type; [SibErrorInfo.getUserMessage] asks it first. */
interface ErrorMessageProvider {
    fun getErrorMessage(context: Context, type: SibErrorInfo.SibErrorType): String?
    fun getRoboFormErrorMessage(context: Context, type: SibErrorInfo.RoboFormErrorType): String?
}
