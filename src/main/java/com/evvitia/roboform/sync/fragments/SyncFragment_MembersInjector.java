/*
 * Sets SyncFragment's callbacks and router fields from two Providers, callbacks first. When both
 * come from SyncActivityModule, they are the same router object under two types, so the fragment
 * reaches one instance through either field.
 */
package com.evvitia.roboform.sync.fragments;

import com.evvitia.roboform.sync.SyncRouter;
import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncFragment_MembersInjector implements MembersInjector<SyncFragment> {
    private final Provider<SyncFragmentCallbacks> callbacksProvider;
    private final Provider<SyncRouter> routerProvider;

    public SyncFragment_MembersInjector(Provider<SyncFragmentCallbacks> callbacksProvider, Provider<SyncRouter> routerProvider) {
        this.callbacksProvider = callbacksProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public void injectMembers(SyncFragment instance) {
        // A null fragment is rejected with NullPointerException before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.callbacks = callbacksProvider.get();
        // Each call asks the provider again, so injecting the same fragment twice simply reassigns
        // both fields.
        instance.router = routerProvider.get();
    }

    public static MembersInjector<SyncFragment> create(Provider<SyncFragmentCallbacks> callbacksProvider, Provider<SyncRouter> routerProvider) {
        return new SyncFragment_MembersInjector(callbacksProvider, routerProvider);
    }
}
