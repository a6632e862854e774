/*
 * Maps one callback interface onto two actions of SecureWizardActivity, choosing between them by
 * the id given at construction. Each call starts a coroutine in the activity's lifecycle scope, so
 * the work is cancelled when that lifecycle is destroyed. The call returns Unit at once, without
 * waiting for the coroutine.
 */
package com.evvitia.roboform.securewizard;

import androidx.lifecycle.LifecycleKt;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import kotlin.Unit;

public final class SecureWizardCallback implements Callback4 {

    /**
     * Picks the branch taken in invoke and stays fixed for the life of the instance.
     */
    public final int callbackId;

    public final SecureWizardActivity activity;

    public SecureWizardCallback(SecureWizardActivity secureWizardActivity, int i) {
        this.callbackId = i;
        this.activity = secureWizardActivity;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        int i = this.callbackId;
        Unit unit = Unit.INSTANCE;
        SecureWizardActivity secureWizardActivity = this.activity;
        // 0 receives a string result, any other id a boolean result
        switch (i) {
            case 0:
                // A non-String argument fails here with ClassCastException, and the getClass call
                // below makes a null string throw NullPointerException before any coroutine
                // starts.
                String str = (String) obj;
                int i2 = SecureWizardActivity.NO_RESULT_CODE;
                str.getClass();
                CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(secureWizardActivity.getLifecycle()), null, null, new SecureWizardActivity$onCreate$1$1(str, secureWizardActivity, null), 3);
                return unit;
            default:
                // Unboxing throws NullPointerException on null and ClassCastException on a
                // non-Boolean, so a bad argument never reaches the launch.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i3 = SecureWizardActivity.NO_RESULT_CODE;
                CoroutineLauncher.launch(LifecycleKt.getCoroutineScope(secureWizardActivity.getLifecycle()), null, null, new SecureWizardActivity$onCreate$2$1(booleanValue, secureWizardActivity, null), 3);
                return unit;
        }
    }
}
