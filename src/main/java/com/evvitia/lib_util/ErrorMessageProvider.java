package com.evvitia.lib_util;

import android.content.Context;

/**
 * Gives SibErrorInfo the text for an error type; null means no message of its own for that type.
 */
public interface ErrorMessageProvider {
    String getRoboFormErrorMessage(Context context, SibErrorInfo.RoboFormErrorType type);

    String getSibErrorMessage(Context context, SibErrorInfo.SibErrorType type);
}
