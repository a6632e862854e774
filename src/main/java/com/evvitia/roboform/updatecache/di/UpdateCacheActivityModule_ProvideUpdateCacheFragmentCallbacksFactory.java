/*
 * Supplies UpdateCacheFragmentCallbacks by calling the module's provide method on each get and
 * rejecting a null result.
 */
package com.evvitia.roboform.updatecache.di;

import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateCacheActivityModule_ProvideUpdateCacheFragmentCallbacksFactory implements Factory<UpdateCacheFragmentCallbacks> {
  private final UpdateCacheActivityModule module;

  public UpdateCacheActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(
      UpdateCacheActivityModule module) {
    this.module = module;
  }

  @Override
  public UpdateCacheFragmentCallbacks get() {
    // A null from the module, such as one built with a null activity, throws a
    // NullPointerException carrying the given message.
    return Preconditions.checkNotNull(
        module.provideUpdateCacheFragmentCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateCacheFragmentCallbacks> create(UpdateCacheActivityModule module) {
    return new UpdateCacheActivityModule_ProvideUpdateCacheFragmentCallbacksFactory(module);
  }
}
