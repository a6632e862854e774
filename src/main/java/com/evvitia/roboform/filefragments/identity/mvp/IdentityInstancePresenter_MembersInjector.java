/*
 * Sets the identityTabController field of an IdentityInstancePresenter that already exists, using
 * one Dagger Provider. The constructor and create only store the provider. Each injectMembers call
 * asks it for a value again.
 */
package com.evvitia.roboform.filefragments.identity.mvp;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityInstancePresenter_MembersInjector
        implements MembersInjector<IdentityInstancePresenter> {

    private final Provider<IdentityTabController> tabControllerProvider;

    public IdentityInstancePresenter_MembersInjector(
            Provider<IdentityTabController> tabControllerProvider) {
        this.tabControllerProvider = tabControllerProvider;
    }

    public static MembersInjector<IdentityInstancePresenter> create(
            Provider<IdentityTabController> tabControllerProvider) {
        return new IdentityInstancePresenter_MembersInjector(tabControllerProvider);
    }

    @Override
    public void injectMembers(IdentityInstancePresenter instance) {
        // A null presenter throws before the provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.identityTabController = tabControllerProvider.get();
        }
    }
}
