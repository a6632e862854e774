package com.evvitia.roboform.setup.dialogs;

import android.widget.CompoundButton;

import androidx.lifecycle.c;

import unnamed.e14;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.wp1;
import unnamed.yz9;

public final class AdvancedSetupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AdvancedSetupDialog dialog;

    public AdvancedSetupCheckListener(AdvancedSetupDialog advancedSetupDialog) {
        this.dialog = advancedSetupDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.getClass();
        // Only the new checked state is passed to the launched work. The button is null-checked
        // but never kept.
        e14 scope = c.c(this.dialog.getLifecycle());
        iq1 dispatcher = gw1.a;
        yz9.e(scope, wp1.s, null, new AdvancedSetupDialog$onViewCreated$3$2$1(isChecked, null), 2);
    }
}
