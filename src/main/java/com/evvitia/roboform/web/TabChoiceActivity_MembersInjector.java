/*
 * Dagger MembersInjector for TabChoiceActivity. It holds a TabControl provider, and injectMembers
 * assigns the provided instance to the activity's package-visible tabControl field. A null
 * instance is rejected with NullPointerException; the constructor's null check runs only when
 * assertions are enabled.
 */
package com.evvitia.roboform.web;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabChoiceActivity_MembersInjector implements MembersInjector<TabChoiceActivity> {
  private final Provider<TabControl> tabControlProvider;
  public TabChoiceActivity_MembersInjector(Provider<TabControl> tabControlProvider) {
    assert tabControlProvider != null;
    this.tabControlProvider = tabControlProvider;
  }
  public static MembersInjector<TabChoiceActivity> create(Provider<TabControl> tabControlProvider) {
    return new TabChoiceActivity_MembersInjector(tabControlProvider);
  }
  @Override
  public void injectMembers(TabChoiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabControl = tabControlProvider.get();
  }
}
