/*
 * Decides on each call what a screen needs before it can show protected content. With security
 * off, or with an unlocked session still within its log-off time, it returns PROTECTED. An
 * exceeded log-off time is checked first, so it asks for the master password even when the session
 * is still unlocked; otherwise a locked session asks for the low-secure methods.
 */
package com.evvitia.roboform.secure;

import android.content.Context;

import com.evvitia.roboform.preferences.AppPreferences;
import com.evvitia.roboform.preferences.SecurePreferences;

public class SecureController {

    private LoginHolder loginHolder;

    public enum SecureStatus{
        PROTECTED,
        MASTER_PASSWORD_REQUIRED,
        LOW_SECURE_METHODS_REQUIRED
    }

    public static SecureController create(){
        return new SecureController();
    }

    private void initLoginHolder(){
        loginHolder = LoginHolder.getInstance();
    }

    public SecureStatus getSecureStatus(Context ctx){
        initLoginHolder();
        if(!AppPreferences.isSecurityEnabled()) return SecureStatus.PROTECTED;
        if(SecurePreferences.isLogoffTimeExceeded()){
            return SecureStatus.MASTER_PASSWORD_REQUIRED;
        }
        if(loginHolder == null || !loginHolder.isAppUnlocked()){
            return SecureStatus.LOW_SECURE_METHODS_REQUIRED;
        }
        return SecureStatus.PROTECTED;
    }


 }
