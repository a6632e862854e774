/*
 * Dagger members injector that fills the fileSystemProvider field of AddonFileNavigatorFragment
 * from a Provider, and rejects a null fragment with NullPointerException.
 */
package com.evvitia.roboform.addons.fragments;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddonFileNavigatorFragment_MembersInjector implements MembersInjector<AddonFileNavigatorFragment> {
    private final Provider<FileSystemProvider> provider;

    public AddonFileNavigatorFragment_MembersInjector(Provider<FileSystemProvider> provider) {
        this.provider = provider;
    }

    public void injectMembers(AddonFileNavigatorFragment instance) {
        if (instance != null) {
            // A value is requested from the provider on every injection; whether it is a shared
            // instance depends on the provider's scope.
            instance.fileSystemProvider = this.provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    public static MembersInjector<AddonFileNavigatorFragment> create(Provider<FileSystemProvider> provider) {
        return new AddonFileNavigatorFragment_MembersInjector(provider);
    }
}
