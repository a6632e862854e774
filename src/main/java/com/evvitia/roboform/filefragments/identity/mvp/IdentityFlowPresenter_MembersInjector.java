package com.evvitia.roboform.filefragments.identity.mvp;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only identityTabController into an existing IdentityFlowPresenter. The provider is
 * queried on every injectMembers call, not once at construction.
 */
public final class IdentityFlowPresenter_MembersInjector
        implements MembersInjector<IdentityFlowPresenter> {

    private final Provider<IdentityTabController> tabControllerProvider;

    public IdentityFlowPresenter_MembersInjector(
            Provider<IdentityTabController> tabControllerProvider) {
        this.tabControllerProvider = tabControllerProvider;
    }

    public static MembersInjector<IdentityFlowPresenter> create(
            Provider<IdentityTabController> tabControllerProvider) {
        return new IdentityFlowPresenter_MembersInjector(tabControllerProvider);
    }

    @Override
    public void injectMembers(IdentityFlowPresenter instance) {
        // A null instance throws before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.identityTabController = tabControllerProvider.get();
        }
    }
}
