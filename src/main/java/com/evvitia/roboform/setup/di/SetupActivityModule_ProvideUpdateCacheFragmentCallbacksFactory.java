/*
 * Supplies an UpdateCacheFragmentCallbacks by calling getUpdateCacheCallbacks on the held module
 * every time get runs. The factory keeps no state besides the module reference.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupActivityModule_ProvideUpdateCacheFragmentCallbacksFactory implements Factory<UpdateCacheFragmentCallbacks> {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(SetupActivityModule module) {
    this.module = module;
  }

  @Override
  public UpdateCacheFragmentCallbacks get() {
    // Throws NullPointerException when the module returns null, so the fragment that receives
    // these callbacks never holds a null reference from here.
    return Preconditions.checkNotNull(module.getUpdateCacheCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateCacheFragmentCallbacks> create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(module);
  }
}
