package com.evvitia.roboform.settings.fragment;

import android.view.View;

import unnamed.AboutFragment;

/** The About screen's tap on the build date: shows the Firebase installation ID (AboutActions). */
public final class AboutTokenClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutTokenClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AboutActionsKt.showInstallationId(fragment);
    }
}
