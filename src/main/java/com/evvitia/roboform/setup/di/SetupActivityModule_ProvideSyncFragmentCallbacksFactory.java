/*
 * Wraps the module's sync fragment callbacks method as a provider. Each get call asks the module
 * again and throws if the module returned null, so this class caches nothing.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupActivityModule_ProvideSyncFragmentCallbacksFactory implements Factory {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideSyncFragmentCallbacksFactory(SetupActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object get() {
    return provideSyncFragmentCallbacks();
  }

  /**
   * Gives the same object as the constructor, typed as a factory of sync fragment callbacks for
   * callers.
   */
  public static Factory<SyncFragmentCallbacks> create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideSyncFragmentCallbacksFactory(module);
  }

  public SyncFragmentCallbacks provideSyncFragmentCallbacks() {
    return Preconditions.checkNotNull(module.provideSyncFragmentCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
