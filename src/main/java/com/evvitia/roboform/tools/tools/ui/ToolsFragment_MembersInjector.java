/*
 * Sets the tabControl field of each ToolsFragment passed to injectMembers from a single stored
 * provider.
 */
package com.evvitia.roboform.tools.tools.ui;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsFragment_MembersInjector implements MembersInjector<ToolsFragment> {
  private final Provider<TabControl> tabControlProvider;

  public ToolsFragment_MembersInjector(Provider<TabControl> tabControlProvider) {
    // The provider is stored without a check and not used until injectMembers runs.
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<ToolsFragment> create(Provider<TabControl> tabControlProvider) {
    return new ToolsFragment_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(ToolsFragment instance) {
    if (instance == null) {
      // A null fragment fails here before the provider is asked for anything.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called for every fragment, so sharing of the TabControl depends on the provider.
    instance.tabControl = tabControlProvider.get();
  }
}
