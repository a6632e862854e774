/*
 * Exposes password-audit operations from the native rflib library as static Java methods; the
 * library is loaded when the class is first initialized, before any native method runs.
 */
package com.evvitia.roboform.passwordaudit;

import com.evvitia.lib_util.CancelFlag;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditNativeCallback;

public class RFlibPassAudit {
    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError,
        // and none of these methods can be called.
        System.loadLibrary("rflib");
    }

    public static native void ResetPasswordAudit();

    public static native boolean GetPasswordAuditItems(PasswordAuditNativeCallback callback, CancelFlag cancelFlag, SibErrorInfo error);

    public static native int GetAverageSafetyLevel();

    public static native int GetAverageSafetyPercents();

    public static native int GetAverageWeakestSafetyLevel();

    public static native int GetPasswordStrengthLevel(String password);

    public static native boolean IsPasswordAuditContextReady();

}
