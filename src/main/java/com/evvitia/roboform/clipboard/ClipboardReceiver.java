/*
 * Handles broadcasts delivered to this receiver, such as the notification's clear intent, by
 * logging the context class and the action and then clearing the clipboard through
 * ClipboardHelper.
 */
package com.evvitia.roboform.clipboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AuthLog;
import unnamed.ClipboardHelper;
import unnamed.IntentExtras;

public final class ClipboardReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AuthLog.log("ClipboardReceiver: ", context.getClass().getSimpleName() + " " + intent.getAction());

        ClipboardHelper.clearClipboardAndNotify(context);
    }
}
