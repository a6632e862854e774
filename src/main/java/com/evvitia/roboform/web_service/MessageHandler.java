/*
 * Logs the shared login holder out, then restarts the app with the given context.
 */
package com.evvitia.roboform.web_service;

import android.content.Context;

import com.evvitia.roboform.App;
import com.evvitia.roboform.secure.LoginHolder;

public class MessageHandler {

    public static void logoutAndRestart(Context context) {
        LoginHolder.getInstance().logout();
        App.restart(context);
    }
}
