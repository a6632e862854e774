/*
 * Supplies an OTPFragmentCallback by calling getOtpCallback on the held module every time get
 * runs. Caching or scoping, if any, happens in the module and not here.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupActivityModule_ProvideOTPFragmentCallbackFactory implements Factory<OTPFragmentCallback> {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideOTPFragmentCallbackFactory(SetupActivityModule module) {
    this.module = module;
  }

  @Override
  public OTPFragmentCallback get() {
    // Throws NullPointerException when the module returns null, so injected callback fields are
    // never set to null by this factory.
    return Preconditions.checkNotNull(module.getOtpCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OTPFragmentCallback> create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideOTPFragmentCallbackFactory(module);
  }
}
