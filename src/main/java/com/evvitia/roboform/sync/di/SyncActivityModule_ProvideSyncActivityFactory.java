/*
 * Exposes the activity held by SyncActivityModule as a Dagger Factory. get() returns that same
 * activity on every call.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.sync.SyncActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncActivityModule_ProvideSyncActivityFactory implements Factory<SyncActivity> {
    private final SyncActivityModule module;

    public SyncActivityModule_ProvideSyncActivityFactory(SyncActivityModule module) {
        this.module = module;
    }

    @Override
    public SyncActivity get() {
        SyncActivity provided = module.provideSyncActivity();
        // The module stores its activity without checking it, so a module built with a null
        // activity fails here with NullPointerException.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<SyncActivity> create(SyncActivityModule module) {
        return new SyncActivityModule_ProvideSyncActivityFactory(module);
    }
}
