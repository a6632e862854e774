/*
 * Fills the identityTabController and tabControl fields of an IdentityNotReadyPresenter that
 * already exists, using two Dagger Providers. The constructor and create only keep the providers.
 * Each injectMembers call asks both for values, tab controller first.
 */
package com.evvitia.roboform.filefragments.identity.mvp;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityNotReadyPresenter_MembersInjector
        implements MembersInjector<IdentityNotReadyPresenter> {

    private final Provider<IdentityTabController> tabControllerProvider;
    private final Provider<TabControl> tabControlProvider;

    public IdentityNotReadyPresenter_MembersInjector(Provider<IdentityTabController> tabControllerProvider, Provider<TabControl> tabControlProvider) {
        this.tabControllerProvider = tabControllerProvider;
        this.tabControlProvider = tabControlProvider;
    }

    public static MembersInjector<IdentityNotReadyPresenter> create(Provider<IdentityTabController> tabControllerProvider, Provider<TabControl> tabControlProvider) {
        return new IdentityNotReadyPresenter_MembersInjector(tabControllerProvider, tabControlProvider);
    }

    @Override
    public void injectMembers(IdentityNotReadyPresenter instance) {
        // A null presenter throws before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // If the tab controller is set and then tabControlProvider.get throws, the presenter
            // is left with only the first field filled.
            instance.identityTabController = tabControllerProvider.get();
            instance.tabControl = tabControlProvider.get();
        }
    }
}
