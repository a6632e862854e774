/*
 * Supplies a SetupRouter by calling getSetupRouter on the held module every time get runs. No
 * instance is kept in this class.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.setup.SetupRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupActivityModule_ProvideRouterFactory implements Factory<SetupRouter> {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideRouterFactory(SetupActivityModule module) {
    this.module = module;
  }

  @Override
  public SetupRouter get() {
    // Throws NullPointerException when the module returns null, instead of passing null along.
    return Preconditions.checkNotNull(module.getSetupRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetupRouter> create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideRouterFactory(module);
  }
}
