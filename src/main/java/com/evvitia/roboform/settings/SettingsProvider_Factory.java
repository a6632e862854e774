/*
 * Dagger factory that creates a new SettingsProvider on each get(), taking a Context and a
 * LockOnExitActionSetting from their providers at call time. If a factory that builds fresh
 * instances sits behind the second provider, each SettingsProvider gets its own
 * LockOnExitActionSetting.
 */
package com.evvitia.roboform.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider_Factory implements Factory<SettingsProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LockOnExitActionSetting> lockOnExitActionSettingProvider;

  public SettingsProvider_Factory(
      Provider<Context> contextProvider,
      Provider<LockOnExitActionSetting> lockOnExitActionSettingProvider) {
    this.contextProvider = contextProvider;
    this.lockOnExitActionSettingProvider = lockOnExitActionSettingProvider;
  }

  @Override
  public SettingsProvider get() {  
    return new SettingsProvider(contextProvider.get(), lockOnExitActionSettingProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking its arguments in the same order.
   */
  public static Factory<SettingsProvider> create(
      Provider<Context> contextProvider,
      Provider<LockOnExitActionSetting> lockOnExitActionSettingProvider) {
    return new SettingsProvider_Factory(contextProvider, lockOnExitActionSettingProvider);
  }
}
