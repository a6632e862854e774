/*
 * Gives a ClearBrowserDataDialog its TabControl through Dagger member injection. The provider is
 * kept at construction time and is asked for an instance each time injectMembers runs.
 */
package com.evvitia.roboform.dialog.settings;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearBrowserDataDialog_MembersInjector implements MembersInjector<ClearBrowserDataDialog> {
  private final Provider<TabControl> tabControlProvider;

  public ClearBrowserDataDialog_MembersInjector(Provider<TabControl> tabControlProvider) {
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<ClearBrowserDataDialog> create(
      Provider<TabControl> tabControlProvider) {
    return new ClearBrowserDataDialog_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(ClearBrowserDataDialog instance) {
    // A null dialog throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabControl = tabControlProvider.get();
  }
}
