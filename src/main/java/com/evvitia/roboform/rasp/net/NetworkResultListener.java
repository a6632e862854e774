/*
 * Callback receiving a boolean security verdict plus an explanatory message.
 */
package com.evvitia.roboform.rasp.net;

public interface NetworkResultListener {

    void isSecure(boolean isSecure, String message);
}
