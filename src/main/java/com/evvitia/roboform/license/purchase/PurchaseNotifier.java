package com.evvitia.roboform.license.purchase;

import com.evvitia.roboform.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.CoroutineLauncher;

/**
 * Shows the purchase notification after an unlock when the licence schedule asks for it
 * (PurchaseNotificationSchedule.onLogin: days since the licence expired, logins since the last
 * showing). The check runs off the main thread; the callback runs only when a notification is due.
 */
public class PurchaseNotifier {

    private final PurchaseNotificationSchedule schedule;

    public PurchaseNotifier(PurchaseNotificationSchedule schedule) {
        this.schedule = schedule;
    }

    public void showNotificationIfNeeded(Function0<Unit> notificationCallback) {
        CoroutineLauncher.launch(App.appScope, null, null,
                (scope, continuation) -> schedule.onLogin(notificationCallback,
                        (kotlin.coroutines.Continuation<? super Unit>) continuation), 3);
    }
}
