/*
 * Supplies the SetupActivity held by the module, calling getActivity on every get. This lets
 * fragments receive the activity as an ordinary dependency.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.setup.SetupActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupActivityModule_ProvideSetupActivityFactory implements Factory<SetupActivity> {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideSetupActivityFactory(SetupActivityModule module) {
    this.module = module;
  }

  @Override
  public SetupActivity get() {
    // Throws NullPointerException if the module has no activity to return, so a null activity is
    // never injected.
    return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetupActivity> create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideSetupActivityFactory(module);
  }
}
