/*
 * Dagger factory that gets a FingerprintController from FingerprintModule, using a Context taken
 * from its provider. No instance is cached: each get call asks for a Context and has the module
 * build a new controller.
 */
package com.evvitia.roboform.fingerprint.dagger;

import android.content.Context;

import com.evvitia.roboform.fingerprint.FingerprintController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FingerprintModule_ProvideFingerprintControllerFactory implements Factory<FingerprintController> {
  private final FingerprintModule module;

  private final Provider<Context> contextProvider;

  public FingerprintModule_ProvideFingerprintControllerFactory(
      FingerprintModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FingerprintController get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing the null on.
    return Preconditions.checkNotNull(
        module.createFingerprintController(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FingerprintController> create(
      FingerprintModule module, Provider<Context> contextProvider) {
    return new FingerprintModule_ProvideFingerprintControllerFactory(module, contextProvider);
  }
}
