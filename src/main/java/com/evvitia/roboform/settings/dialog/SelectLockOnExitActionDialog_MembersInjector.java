/*
 * Injects a SettingsProvider into the settingsProvider field of a SelectLockOnExitActionDialog,
 * taking it from the provider passed to the constructor.
 */
package com.evvitia.roboform.settings.dialog;

import com.evvitia.roboform.settings.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLockOnExitActionDialog_MembersInjector implements MembersInjector<SelectLockOnExitActionDialog> {
    private final Provider<SettingsProvider> settingsProvider;

    public SelectLockOnExitActionDialog_MembersInjector(Provider<SettingsProvider> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<SelectLockOnExitActionDialog> create(Provider<SettingsProvider> settingsProvider) {
        return new SelectLockOnExitActionDialog_MembersInjector(settingsProvider);
    }

    @Override
    public void injectMembers(SelectLockOnExitActionDialog instance) {
        // A null target throws a NullPointerException. Otherwise get() is called on every
        // injection, and the dialog receives whatever the provider yields at that moment.
        if (instance != null) {
            instance.settingsProvider = this.settingsProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
