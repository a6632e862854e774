/*
 * Binds two native calls from rflib, loaded when the class initializes, which exclude or include
 * an item path in the security score.
 */
package com.evvitia.roboform.passwordaudit;

import com.evvitia.lib_util.SibErrorInfo;

import unnamed.NativeLibs;

public abstract class RFlibSecureScope {
    public static final native boolean ExcludeFromSecurityScore(String itemPath, SibErrorInfo errorInfo);

    public static final native boolean IncludeInSecurityScore(String itemPath, SibErrorInfo errorInfo);

    static {
        NativeLibs.loadLibrary("rflib");
    }
}
