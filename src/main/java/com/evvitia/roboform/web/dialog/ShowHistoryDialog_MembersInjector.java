/*
 * Fills the tabControl field of a ShowHistoryDialog from a TabControl provider when injectMembers
 * is called.
 */
package com.evvitia.roboform.web.dialog;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowHistoryDialog_MembersInjector implements MembersInjector<ShowHistoryDialog> {
  private final Provider<TabControl> tabControlProvider;

  public ShowHistoryDialog_MembersInjector(Provider<TabControl> tabControlProvider) {
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<ShowHistoryDialog> create(Provider<TabControl> tabControlProvider) {
    return new ShowHistoryDialog_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(ShowHistoryDialog instance) {
    // The null check runs first, so the provider is never queried for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked anew on every injectMembers call.
    instance.tabControl = tabControlProvider.get();
  }
}
