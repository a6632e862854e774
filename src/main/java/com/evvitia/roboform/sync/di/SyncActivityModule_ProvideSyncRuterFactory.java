/*
 * Exposes the module's router through provideSyncRuter as a Dagger Factory. Every get() returns
 * the same SyncRouter instance the module created in its constructor.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.sync.SyncRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncActivityModule_ProvideSyncRuterFactory implements Factory<SyncRouter> {
    private final SyncActivityModule module;

    public SyncActivityModule_ProvideSyncRuterFactory(SyncActivityModule module) {
        this.module = module;
    }

    @Override
    public SyncRouter get() {
        SyncRouter provided = module.provideSyncRuter();
        // This throws NullPointerException if the module ever hands back null.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<SyncRouter> create(SyncActivityModule module) {
        return new SyncActivityModule_ProvideSyncRuterFactory(module);
    }
}
