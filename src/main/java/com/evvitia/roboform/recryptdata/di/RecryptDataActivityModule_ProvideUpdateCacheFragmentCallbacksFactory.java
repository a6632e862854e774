/*
 * Supplies UpdateCacheFragmentCallbacks to Dagger through the module, with no caching of its own.
 */
package com.evvitia.roboform.recryptdata.di;

import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecryptDataActivityModule_ProvideUpdateCacheFragmentCallbacksFactory implements Factory<UpdateCacheFragmentCallbacks> {
  private final RecryptDataActivityModule module;

  public RecryptDataActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(RecryptDataActivityModule module) {  
    this.module = module;
  }

  @Override 
  public UpdateCacheFragmentCallbacks get() {  
    // The module returns its RecryptDataActivity here, so the callbacks and the injected activity
    // are one object.
    UpdateCacheFragmentCallbacks provided = module.provideUpdateCacheFragmentCallbacks();
    // A null result would make checkNotNull throw a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<UpdateCacheFragmentCallbacks> create(RecryptDataActivityModule module) {  
    return new RecryptDataActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(module);
  }
}
