/*
 * Reacts to a dialog result identified by its tag, and acts only on "confirmExitDialog". On that
 * tag it first tells the result view model that exit was confirmed. If the launching intent flags
 * an expired password, it shows loading and starts a coroutine on the activity's lifecycle scope
 * using the main dispatcher. Otherwise it finishes the activity.
 */
package com.evvitia.roboform.recryptdata;

import android.os.BaseBundle;

import unnamed.Callback4;
import unnamed.CompromisedDialog;
import unnamed.CoroutineLauncher;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Unit;

public final class ConfirmExitHandler implements Callback4 {

    @Override
    public final Object invoke(Object dialogTag) {
        int i = RecryptDataActivity.DIALOG_CONFIRM_EXIT;
        if (((String) dialogTag).equals("confirmExitDialog")) {
            ((CompromisedDialog) activity.resultViewModel.getValue()).onExitConfirmed();

            BaseBundle extras = activity.getIntent().getExtras();
            // Missing extras and a missing key both count as false, so the activity simply
            // finishes.
            if (extras != null && extras.getBoolean("RecryptDataActivity.PASSWORD_EXPIRED", false)) {
                activity.setLoading(true);

                LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle());
                CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null, new RecryptDataActivity$onCreate$4$1(activity, null), 2);
            } else {
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }

    public final RecryptDataActivity activity;

    public ConfirmExitHandler(RecryptDataActivity activity) {
        this.activity = activity;
    }

}
