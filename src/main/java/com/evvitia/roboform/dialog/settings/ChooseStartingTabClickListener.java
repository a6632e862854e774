package com.evvitia.roboform.dialog.settings;

import android.view.View;

import com.evvitia.roboform.settings.SettingsProvider$OpenNewTabOn;

import unnamed.yz9;

/**
 * One listener per option, holding its own tab, so a click always reports the tab it was created
 * for.
 */
public final class ChooseStartingTabClickListener implements View.OnClickListener {
    public final ChooseStartingTabDialog dialog;
    public final SettingsProvider$OpenNewTabOn tab;

    public ChooseStartingTabClickListener(ChooseStartingTabDialog dialog, SettingsProvider$OpenNewTabOn tab) {
        this.dialog = dialog;
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        yz9.e(androidx.lifecycle.c.c(dialog.Y0), null, null, new ChooseStartingTabDialog$onItemClickListener$1(tab, dialog, null), 3);
    }
}
