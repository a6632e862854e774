/*
 * Maps one error type to a message and reports another, both given a Context.
 */
package com.evvitia.lib_util;

import android.content.Context;

public interface SibErrorPresenter {
    String getSibErrorMessage(Context context, SibErrorInfo.SibErrorType error);
    void reportRoboFormError(Context context, SibErrorInfo.RoboFormErrorType error);
}
