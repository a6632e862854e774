/*
 * Loads the native library rflib when the class initializes. loadTemplates then calls the native
 * LoadTemplates with a new SibErrorInfo, logs the returned string verbosely and returns it.
 */
package com.evvitia.roboform.jscore;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.rffs.HomeDir;

import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.NativeLibs;

public final class JSNative {

    static {
        // Runs once, when the class is first used, so the native symbol is bound before any
        // LoadTemplates call.
        NativeLibs.loadLibrary("rflib");
    }

    public static String loadTemplates() {
        // Native templates are read only once HomeDir is ready; otherwise this throws.
        if (HomeDir.INSTANCE.isReady()) {
            // A fresh SibErrorInfo is created on each call and is not read afterwards here.
            String res = LoadTemplates(new SibErrorInfo());
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("JSNative", res);
            try {
                RfLogger.Type type1 = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable e) {
            }
            return res;
        } else {
            throw new IllegalStateException("Native part is not connected");
        }
    }

    private static final native String LoadTemplates(SibErrorInfo sibErrorInfo);
}
