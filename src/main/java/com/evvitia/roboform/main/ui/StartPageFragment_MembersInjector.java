/*
 * Assigns StartPageFragment.tabControl from a stored provider when injectMembers is called on an
 * existing instance; the constructor and create only keep the provider.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPageFragment_MembersInjector
    implements MembersInjector<StartPageFragment> {
  private final Provider<TabControl> tabControlProvider;

  public StartPageFragment_MembersInjector(Provider<TabControl> tabControlProvider) {
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<StartPageFragment> create(
      Provider<TabControl> tabControlProvider) {
    return new StartPageFragment_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(StartPageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two fragments share a TabControl depends on
    // the provider passed in.
    instance.tabControl = tabControlProvider.get();
  }
}
