/*
 * Dagger factory that builds a new LockOnExitActionSetting on every get(). It takes a Context from
 * the supplied provider at call time, not when the factory is created.
 */
package com.evvitia.roboform.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockOnExitActionSetting_Factory implements Factory<LockOnExitActionSetting> {
  private final Provider<Context> contextProvider;

  public LockOnExitActionSetting_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LockOnExitActionSetting get() {  
    return new LockOnExitActionSetting(contextProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same provider.
   */
  public static Factory<LockOnExitActionSetting> create(Provider<Context> contextProvider) {
    return new LockOnExitActionSetting_Factory(contextProvider);
  }
}
