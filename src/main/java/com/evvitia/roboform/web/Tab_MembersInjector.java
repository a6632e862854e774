/*
 * Dagger members injector that fills a Tab's tabControl and pageStateRepository fields from two
 * providers it holds; create is a static factory that builds the same injector as the constructor,
 * and injectMembers does the assignment.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.web.pagestate.PageStateRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class Tab_MembersInjector implements MembersInjector<Tab> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<PageStateRepository> pageStateRepositoryProvider;

  public Tab_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<PageStateRepository> pageStateRepositoryProvider) {
    this.tabControlProvider = tabControlProvider;
    this.pageStateRepositoryProvider = pageStateRepositoryProvider;
  }

  public static MembersInjector<Tab> create(Provider<TabControl> tabControlProvider,
      Provider<PageStateRepository> pageStateRepositoryProvider) {
    return new Tab_MembersInjector(tabControlProvider, pageStateRepositoryProvider);
  }

  @Override
  public void injectMembers(Tab instance) {
    // A null target fails fast with NullPointerException before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // tabControl takes the result of DoubleCheck.a applied to its provider, while
    // pageStateRepository below calls get() on its provider directly.
    instance.tabControl = DoubleCheck.a(tabControlProvider);
    instance.pageStateRepository = pageStateRepositoryProvider.get();
  }
}
