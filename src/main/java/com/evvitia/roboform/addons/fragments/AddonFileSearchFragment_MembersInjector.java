/*
 * Dagger members injector that assigns the comparator of AddonFileSearchFragment from a Provider
 * and rejects a null fragment with NullPointerException.
 */
package com.evvitia.roboform.addons.fragments;

import com.evvitia.roboform.util.FileListDefaultComparator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddonFileSearchFragment_MembersInjector implements MembersInjector<AddonFileSearchFragment> {
    private final Provider<FileListDefaultComparator> provider;

    public AddonFileSearchFragment_MembersInjector(Provider<FileListDefaultComparator> provider) {
        this.provider = provider;
    }

    public void injectMembers(AddonFileSearchFragment instance) {
        if (instance != null) {
            // Each injection takes a new get() from the provider, so a reinjected fragment may
            // receive a different comparator unless the provider is scoped.
            instance.comparator = this.provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    public static MembersInjector<AddonFileSearchFragment> create(Provider<FileListDefaultComparator> provider) {
        return new AddonFileSearchFragment_MembersInjector(provider);
    }
}
