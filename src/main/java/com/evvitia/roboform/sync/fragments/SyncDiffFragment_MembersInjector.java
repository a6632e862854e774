/*
 * Sets SyncDiffFragment's router and syncDiffApi fields from two Providers, router first. When the
 * providers wrap SyncActivityModule's factories, the router is the activity's shared instance,
 * while each injection gets a new diff API.
 */
package com.evvitia.roboform.sync.fragments;

import com.evvitia.roboform.sync.SyncRouter;
import com.evvitia.roboform.sync.api.SyncDiffApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDiffFragment_MembersInjector implements MembersInjector<SyncDiffFragment> {
    private final Provider<SyncRouter> routerProvider;
    private final Provider<SyncDiffApi> diffApiProvider;

    public SyncDiffFragment_MembersInjector(Provider<SyncRouter> routerProvider, Provider<SyncDiffApi> diffApiProvider) {
        this.routerProvider = routerProvider;
        this.diffApiProvider = diffApiProvider;
    }

    @Override
    public void injectMembers(SyncDiffFragment instance) {
        // A null fragment is rejected before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.router = routerProvider.get();
        // Each injection asks the provider again, so with the module's provider a re-injected
        // fragment receives a different SyncDiffApi object.
        instance.syncDiffApi = diffApiProvider.get();
    }

    public static MembersInjector<SyncDiffFragment> create(Provider<SyncRouter> routerProvider, Provider<SyncDiffApi> diffApiProvider) {
        return new SyncDiffFragment_MembersInjector(routerProvider, diffApiProvider);
    }
}
