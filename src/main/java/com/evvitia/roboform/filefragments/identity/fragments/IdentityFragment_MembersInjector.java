/*
 * Fills the fileImageProvider field of an IdentityFragment that already exists, using a Dagger
 * Provider. The constructor and create only store the provider. Each injectMembers call asks the
 * provider for a value, so whether fragments share one instance depends on that provider's own
 * scope.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityFragment_MembersInjector implements MembersInjector<IdentityFragment> {

    private final Provider<DefaultFileImageProvider> fileImageProvider;

    public IdentityFragment_MembersInjector(Provider<DefaultFileImageProvider> fileImageProvider) {
        this.fileImageProvider = fileImageProvider;
    }

    public static MembersInjector<IdentityFragment> create(Provider<DefaultFileImageProvider> fileImageProvider) {
        return new IdentityFragment_MembersInjector(fileImageProvider);
    }

    @Override
    public void injectMembers(IdentityFragment instance) {
        // A null fragment throws a NullPointerException before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.fileImageProvider = fileImageProvider.get();
        }
    }
}
