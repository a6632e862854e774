/*
 * Dagger members injector that fills the tabControl field of a HeadersListableTabItem; create
 * wraps a Provider, and each injectMembers call fetches a value from it.
 */
package com.evvitia.roboform.filenavigator;

import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadersListableTabItem_MembersInjector
    implements MembersInjector<HeadersListableTabItem> {
  private final Provider<TabControl> tabControlProvider;
  
  public HeadersListableTabItem_MembersInjector(Provider<TabControl> tabControlProvider) {  
    assert tabControlProvider != null;
    this.tabControlProvider = tabControlProvider;
  }
  
  public static MembersInjector<HeadersListableTabItem> create(Provider<TabControl> tabControlProvider) {  
      return new HeadersListableTabItem_MembersInjector(tabControlProvider);
  }

  @Override
  public void injectMembers(HeadersListableTabItem instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it cannot be private, and the provider is asked again on
    // every call.
    instance.tabControl = tabControlProvider.get();
  }
}
