/*
 * Supplies an AccountCreator by calling getAccountCreator on the held module every time get runs,
 * so whether callers share one instance is up to the module.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.setup.registration.AccountCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupActivityModule_ProvideAccountCreatorFactory implements Factory<AccountCreator> {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideAccountCreatorFactory(SetupActivityModule module) {
    this.module = module;
  }

  @Override
  public AccountCreator get() {
    // If the module returns null, this throws NullPointerException with the message shown instead
    // of handing null to an injected field.
    return Preconditions.checkNotNull(module.getAccountCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountCreator> create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideAccountCreatorFactory(module);
  }
}
