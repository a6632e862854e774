/*
 * Any action other than screen off is handed to handleScreenStateUpdate in an app-scope coroutine.
 * Screen off is handled synchronously: it clears the first-launch flag and reports a device lock
 * through handleBackgroundEvent with isOpenedOtherScreen false.
 */
package com.evvitia.roboform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;

public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        kotlinx.coroutines.CoroutineScope appScope = App.appScope;
        if (!"android.intent.action.SCREEN_OFF".equals(action)) {
            CoroutineLauncher.launch(appScope, CoroutineContexts.dispatcher, null, (scope, continuation) -> {
                ScreenStateUpdateKt.handleScreenStateUpdate(context, action);
                return kotlin.Unit.INSTANCE;
            }, 2);
            return;
        }
        // Cleared before the background event is reported, on every screen off.
        App.setFirstLaunch(false);
        ActivityLifecycleTracker.handleBackgroundEvent("onDeviceLocked", "ACTION_SCREEN_OFF", false);
    }
}
