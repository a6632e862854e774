/*
 * Answers the low device storage broadcast by handing the context and the goAsync pending result
 * to runCleanup inside an app-scope coroutine, so the broadcast can outlive onReceive. Other
 * actions and a null intent are ignored.
 */
package com.evvitia.roboform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;

public final class LowStorageReceiver extends BroadcastReceiver {
    public static final int initialFlag = 0;
    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes.
     */
    public final int minFreeBytes = 100 * 1024 * 1024;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Comparing from the literal keeps a null action from throwing.
        if ("android.intent.action.DEVICE_STORAGE_LOW".equals(intent != null ? intent.getAction() : null)) {
            BroadcastReceiver.PendingResult pendingResult = goAsync();
            CoroutineLauncher.launch(App.appScope, CoroutineContexts.dispatcher, null, (scope, continuation) -> {
                        LowStorageReceiveCleanupKt.runCleanup(this, context, pendingResult);
                        return kotlin.Unit.INSTANCE;
                    }, 2);
        }
    }
}
