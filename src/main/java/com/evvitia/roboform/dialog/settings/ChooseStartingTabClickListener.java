/*
 * Click listener for one starting-tab choice: each click launches a coroutine on the dialog's
 * lifecycle scope that receives the chosen tab and the dialog. It adds an empty context, so the
 * coroutine uses the scope's own dispatcher and is cancelled when the dialog's lifecycle is
 * destroyed.
 */
package com.evvitia.roboform.dialog.settings;

import android.view.View;

import com.evvitia.roboform.settings.SettingsProvider$OpenNewTabOn;

import kotlinx.coroutines.BuildersKt;

public final class ChooseStartingTabClickListener implements View.OnClickListener {
    public final ChooseStartingTabDialog dialog;
    public final SettingsProvider$OpenNewTabOn tab;

    public ChooseStartingTabClickListener(ChooseStartingTabDialog dialog, SettingsProvider$OpenNewTabOn tab) {
        this.dialog = dialog;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChooseStartingTabDialog$onItemClickListener$1(tab, dialog, null));
    }
}
