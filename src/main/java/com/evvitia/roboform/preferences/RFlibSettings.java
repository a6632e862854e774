/*
 * Pushes app settings into the native rflib library through JNI; the static block loads the
 * library when the class is first used, before any native method runs. applySettings sends the
 * autologoff value, the autosync flag from Preferences and a false ignore-bad-certificates flag,
 * and returns true only if every call succeeded.
 */
package com.evvitia.roboform.preferences;

import android.content.Context;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;

/* Class for saving some preferences in RFlib (on C++ side) */

public class RFlibSettings {

    static {
        System.loadLibrary("rflib");
    }

    // autologoff timer
    public static native int GetNativeAutologoffTimeMinutes();
    public static native boolean SetNativeAutologoffTimeMinutes(int minutes, SibErrorInfo errInfo);

    // autosync
    public static native boolean SetAutoSyncEnabled(boolean enabled);

    public static native boolean SetIgnoreBadCerts(boolean enabled);
    public static native boolean GetIgnoreBadCerts();

    public static boolean applySettings(Context context){
        SibErrorInfo errInfo = new SibErrorInfo();
        // Only this call reports details through errInfo, so only its failure message is logged.
        boolean result = SetNativeAutologoffTimeMinutes(-1, errInfo);
        if(!result) Tracer.logVerbose("RfLibSettings", errInfo.errorMessage);
        // stops at the first failed setting
        result = result && SetAutoSyncEnabled(Preferences.isDisableAutosync(context));
        result = result && SetIgnoreBadCerts(false);
        return result;
    }
}
