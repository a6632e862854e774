/*
 * Supplies a ConfirmationFragmentCallback by asking the held SetupActivityModule for
 * getConfirmationCallback on every get. Nothing is cached here, so repeated calls return whatever
 * the module returns each time.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetupActivityModule_ProvideConfirmationFragmentCallbackFactory implements Factory<ConfirmationFragmentCallback> {
  private final SetupActivityModule module;

  public SetupActivityModule_ProvideConfirmationFragmentCallbackFactory(SetupActivityModule module) {
    this.module = module;
  }

  @Override
  public ConfirmationFragmentCallback get() {
    // A null callback from the module is rejected here with NullPointerException, so consumers
    // never receive null.
    return Preconditions.checkNotNull(module.getConfirmationCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmationFragmentCallback> create(SetupActivityModule module) {
    return new SetupActivityModule_ProvideConfirmationFragmentCallbackFactory(module);
  }
}
