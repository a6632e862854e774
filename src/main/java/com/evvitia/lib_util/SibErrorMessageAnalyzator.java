/*
 * Maps error type values to user-facing message text, resolved with the given Context.
 */
package com.evvitia.lib_util;

import android.content.Context;

public interface SibErrorMessageAnalyzator {
	
	public String getSibErrorMessage(Context context, SibErrorInfo.SibErrorType type);
	public String getRoboFormErrorMessage(Context context, SibErrorInfo.RoboFormErrorType type);

}
