/*
 * Sets navigationComponents and then tabControl on an existing StartPageHostFragment from two
 * providers kept since construction. A null target raises NullPointerException before either
 * provider is queried.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPageHostFragment_MembersInjector
    implements MembersInjector<StartPageHostFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  private final Provider<TabControl> tabControlProvider;

  /**
   * The parameter order differs from the IdentityTabFragment injector, which takes TabControl
   * first; the distinct generic types keep a swapped call from compiling.
   */
  public StartPageHostFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<TabControl> tabControlProvider) {
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<StartPageHostFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<TabControl> tabControlProvider) {
    return new StartPageHostFragment_MembersInjector(navigationComponentsHolderProvider, tabControlProvider);
  }

  @Override
  public void injectMembers(StartPageHostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this get() throws, neither field changes; if the next one throws, only
    // navigationComponents has been updated.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}
