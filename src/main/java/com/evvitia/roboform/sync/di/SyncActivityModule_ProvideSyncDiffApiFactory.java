/*
 * Exposes SyncActivityModule.provideSyncDiffApi as a Dagger Factory. Because that provider calls
 * new, each get() returns a different SyncDiffApi instance.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.sync.api.SyncDiffApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncActivityModule_ProvideSyncDiffApiFactory implements Factory<SyncDiffApi> {
    private final SyncActivityModule module;

    public SyncActivityModule_ProvideSyncDiffApiFactory(SyncActivityModule module) {
        this.module = module;
    }

    @Override
    public SyncDiffApi get() {
        SyncDiffApi provided = module.provideSyncDiffApi();
        // The shown provider returns a freshly constructed object, so this null check cannot fail
        // for it.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<SyncDiffApi> create(SyncActivityModule module) {
        return new SyncActivityModule_ProvideSyncDiffApiFactory(module);
    }
}
