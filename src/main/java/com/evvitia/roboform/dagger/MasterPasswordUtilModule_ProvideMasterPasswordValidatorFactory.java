/*
 * Obtains a MasterPasswordValidator from MasterPasswordUtilModule.provideMasterPasswordValidator,
 * passing it the Context that contextProvider returns when get() is called. The factory keeps no
 * validator of its own, so every get() reaches the module.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.util.roboform.MasterPasswordValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MasterPasswordUtilModule_ProvideMasterPasswordValidatorFactory implements Factory<MasterPasswordValidator> {
  private final MasterPasswordUtilModule module;

  private final Provider<Context> contextProvider;

  public MasterPasswordUtilModule_ProvideMasterPasswordValidatorFactory(
      MasterPasswordUtilModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MasterPasswordValidator get() {
    // The Context is fetched per call, so a validator is built against whatever Context the
    // provider currently supplies.
    MasterPasswordValidator validator = module.provideMasterPasswordValidator(contextProvider.get());
    // A null validator ends the call with a NullPointerException and this message.
    Preconditions.checkNotNull(validator, "Cannot return null from a non-@Nullable @Provides method");
    return validator;
  }

  public static Factory<MasterPasswordValidator> create(MasterPasswordUtilModule module,
      Provider<Context> contextProvider) {
    return new MasterPasswordUtilModule_ProvideMasterPasswordValidatorFactory(module, contextProvider);
  }
}
