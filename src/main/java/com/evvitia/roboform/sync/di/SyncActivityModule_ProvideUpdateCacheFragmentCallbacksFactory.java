/*
 * Exposes SyncActivityModule.provideUpdateCacheFragmentCallbacks as a Dagger Factory. Each get()
 * delegates to the module, which answers with its shared router typed as
 * UpdateCacheFragmentCallbacks.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncActivityModule_ProvideUpdateCacheFragmentCallbacksFactory implements Factory<UpdateCacheFragmentCallbacks> {
    private final SyncActivityModule module;

    public SyncActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(SyncActivityModule module) {
        this.module = module;
    }

    @Override
    public UpdateCacheFragmentCallbacks get() {
        UpdateCacheFragmentCallbacks provided = module.provideUpdateCacheFragmentCallbacks();
        // A null return is turned into NullPointerException here, so injection fails instead of
        // storing null in the fragment.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<UpdateCacheFragmentCallbacks> create(SyncActivityModule module) {
        return new SyncActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(module);
    }
}
