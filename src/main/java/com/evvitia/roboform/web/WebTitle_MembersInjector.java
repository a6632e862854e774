/*
 * A Dagger members injector for WebTitle: it keeps a Provider of TabControl and, on injectMembers,
 * assigns one provided instance to the tabControl field; create is a static factory.
 */
package com.evvitia.roboform.web;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebTitle_MembersInjector implements MembersInjector<WebTitle> {
  private final Provider<TabControl> tabControlProvider;

  public WebTitle_MembersInjector(Provider<TabControl> tabControlProvider) {
    // The assert only runs when assertions are enabled.
    assert tabControlProvider != null;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<WebTitle> create(Provider<TabControl> tabControlProvider) {
    return new WebTitle_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(WebTitle instance) {
    // A null instance throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabControl = tabControlProvider.get();
  }
}
