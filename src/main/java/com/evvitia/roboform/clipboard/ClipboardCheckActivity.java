package com.evvitia.roboform.clipboard;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.LocalizedActivity;

public final class ClipboardCheckActivity extends LocalizedActivity {
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ClipDescription primaryClipDescription = null;
            try {
                final ClipboardManager clipboardManager = this.getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                }
            } catch (Throwable ignored) {
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent("com.evvitia.roboform.clipboard_check")
                            .putExtra("primaryClipDescription", primaryClipDescription)
            );
            finish();
        }
    }
}
