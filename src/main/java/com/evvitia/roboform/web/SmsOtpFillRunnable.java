/*
 * Launches a coroutine in the activity's lifecycle scope with the activity and the SMS code, so
 * that work is cancelled when the activity's lifecycle is destroyed.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.main.ui.MainActivity;

import unnamed.CoroutineLauncher;

public final class SmsOtpFillRunnable implements Runnable {
    public final MainActivity activity;
    public final String code;

    public SmsOtpFillRunnable(MainActivity activity, String str) {
        this.activity = activity;
        this.code = str;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(mainActivity.getLifecycle()), null, null, new TabControl$fillSmsOtp$1$1$1(mainActivity, this.code, null), 3);
    }
}
