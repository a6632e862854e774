/*
 * Hands out the module's single SharedInfoKeeper, so every consumer fed by this factory works on
 * the keeper created in the module's constructor.
 */
package com.evvitia.roboform.sharing.di;

import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharingActivityModule_ProvideSharingInfoKeeperFactory implements Factory<SharedInfoKeeper> {
  private final SharingActivityModule module;

  public SharingActivityModule_ProvideSharingInfoKeeperFactory(
      SharingActivityModule module) {  
    this.module = module;
  }

  @Override
  public SharedInfoKeeper get() {  
    // The module sets the keeper in its constructor and never replaces it, so this check passes
    // for any module built through that constructor.
    return Preconditions.checkNotNull(
        module.getSharedInfoKeeper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedInfoKeeper> create(
      SharingActivityModule module) {
    return new SharingActivityModule_ProvideSharingInfoKeeperFactory(module);
  }
}
