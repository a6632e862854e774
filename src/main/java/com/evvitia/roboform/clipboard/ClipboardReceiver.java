package com.evvitia.roboform.clipboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AuthLog;
import unnamed.ClipboardHelper;
import unnamed.HashUtils2;
import unnamed.IntentExtras;

public final class ClipboardReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AuthLog.log("ClipboardReceiver: ", HashUtils2.join(context.getClass().getSimpleName(), " ", IntentExtras.describeIntent(intent)));

        ClipboardHelper.clearClipboardAndNotify(context);
    }
}
