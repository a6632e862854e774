/*
 * Dagger members injector that sets a TabsSelectButton's tabControl field from a provider kept
 * since construction; create is a static factory equal to the constructor.
 */
package com.evvitia.roboform.uielements;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabsSelectButton_MembersInjector implements MembersInjector<TabsSelectButton> {
  private final Provider<TabControl> tabControlProvider;

  public TabsSelectButton_MembersInjector(Provider<TabControl> tabControlProvider) {
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<TabsSelectButton> create(Provider<TabControl> tabControlProvider) {
    return new TabsSelectButton_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(TabsSelectButton instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs only after the null check; each call asks the provider again, so its scoping decides
    // whether the control is shared.
    instance.tabControl = tabControlProvider.get();
  }
}
