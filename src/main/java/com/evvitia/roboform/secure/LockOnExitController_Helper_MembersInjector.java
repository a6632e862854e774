/*
 * Dagger members injector that fills the settingsProvider field of a LockOnExitController.Helper
 * from a Provider. It keeps the Provider rather than a value, so get is called again on every
 * injectMembers call.
 */
package com.evvitia.roboform.secure;

import com.evvitia.roboform.settings.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockOnExitController_Helper_MembersInjector
    implements MembersInjector<LockOnExitController.Helper> {
  private final Provider<SettingsProvider> settingsProvider;

  public LockOnExitController_Helper_MembersInjector(
      Provider<SettingsProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LockOnExitController.Helper> create(
      Provider<SettingsProvider> settingsProvider) {
    return new LockOnExitController_Helper_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(LockOnExitController.Helper instance) {
    // A null target fails at once with a NullPointerException, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = settingsProvider.get();
  }
}
