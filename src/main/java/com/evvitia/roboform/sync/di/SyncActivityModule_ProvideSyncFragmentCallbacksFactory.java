/*
 * Exposes SyncActivityModule.provideSyncFragmentCallbacks as a Dagger Factory. Every get() goes
 * back to the module and returns its single router, typed as SyncFragmentCallbacks.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncActivityModule_ProvideSyncFragmentCallbacksFactory implements Factory<SyncFragmentCallbacks> {
    private final SyncActivityModule module;

    public SyncActivityModule_ProvideSyncFragmentCallbacksFactory(SyncActivityModule module) {
        this.module = module;
    }

    @Override
    public SyncFragmentCallbacks get() {
        SyncFragmentCallbacks provided = module.provideSyncFragmentCallbacks();
        // A null from the module throws NullPointerException with this message rather than leaving
        // the fragment's field empty.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<SyncFragmentCallbacks> create(SyncActivityModule module) {
        return new SyncActivityModule_ProvideSyncFragmentCallbacksFactory(module);
    }
}
