/*
 * Gives a ChooseStartingTabDialog its SettingsProvider through Dagger member injection. Keep the
 * provider through create or the constructor, and call injectMembers on each dialog before the
 * dialog reads the field.
 */
package com.evvitia.roboform.dialog.settings;

import com.evvitia.roboform.settings.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseStartingTabDialog_MembersInjector implements MembersInjector<ChooseStartingTabDialog> {
  private final Provider<SettingsProvider> settingsProvider;

  public ChooseStartingTabDialog_MembersInjector(Provider<SettingsProvider> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ChooseStartingTabDialog> create(Provider<SettingsProvider> settingsProvider) {
    return new ChooseStartingTabDialog_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(ChooseStartingTabDialog instance) {
    // A null dialog throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = settingsProvider.get();
  }
}
