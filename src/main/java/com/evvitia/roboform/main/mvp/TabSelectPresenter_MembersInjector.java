/*
 * Sets the tabControl and settingsProvider fields of an existing TabSelectPresenter from providers
 * stored at construction. The providers are called only during injectMembers, TabControl first.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.settings.SettingsProvider;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabSelectPresenter_MembersInjector implements MembersInjector<TabSelectPresenter> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<SettingsProvider> settingsProvider;

  public TabSelectPresenter_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<SettingsProvider> settingsProvider) {
    this.tabControlProvider = tabControlProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<TabSelectPresenter> create(Provider<TabControl> tabControlProvider,
      Provider<SettingsProvider> settingsProvider) {
    return new TabSelectPresenter_MembersInjector(tabControlProvider, settingsProvider);
  }

  @Override
  public void injectMembers(TabSelectPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabControl = tabControlProvider.get();
    // The presenter's settingsProvider field gets the resolved SettingsProvider, not this
    // injector's Provider wrapper of the same name. A fresh get() runs per injection.
    instance.settingsProvider = settingsProvider.get();
  }
}
