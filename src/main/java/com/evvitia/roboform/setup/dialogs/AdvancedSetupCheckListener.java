/*
 * Reacts to a checkbox toggle in the advanced setup dialog by starting a coroutine on the IO
 * dispatcher that receives the new checked state. The coroutine runs in the dialog's lifecycle
 * scope, so it is cancelled when that lifecycle is destroyed.
 */
package com.evvitia.roboform.setup.dialogs;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class AdvancedSetupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AdvancedSetupDialog dialog;

    public AdvancedSetupCheckListener(AdvancedSetupDialog advancedSetupDialog) {
        this.dialog = advancedSetupDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getClass();
        CoroutineScope scope = LifecycleKt.getCoroutineScope(this.dialog.getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Only isChecked is passed to the coroutine, not the toggled button.
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new AdvancedSetupDialog$onViewCreated$3$2$1(isChecked, null));
    }
}
