/*
 * Assigns tabHostFragmentManager, navigationComponentsHolder, restrictionManager and tabControl on
 * an existing WebPageFragment, in that order, from providers stored when the injector is built.
 * create is a static route to the same constructor, with its parameters in the same order. Each
 * injectMembers call queries every provider again, and a null target throws NullPointerException
 * before any query.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPageFragment_MembersInjector implements MembersInjector<WebPageFragment> {
  /**
   * TabHostFragmentManager is used without an import, so it resolves to a type in this injector's
   * own package.
   */
  private final Provider<TabHostFragmentManager> tabHostFragmentManagerProvider;

  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<TabControl> tabControlProvider;

  public WebPageFragment_MembersInjector(
      Provider<TabHostFragmentManager> tabHostFragmentManagerProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<TabControl> tabControlProvider) {
    this.tabHostFragmentManagerProvider = tabHostFragmentManagerProvider;
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<WebPageFragment> create(
      Provider<TabHostFragmentManager> tabHostFragmentManagerProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<TabControl> tabControlProvider) {
    return new WebPageFragment_MembersInjector(tabHostFragmentManagerProvider, navigationComponentsHolderProvider, restrictionManagerProvider, tabControlProvider);
  }


  @Override
  public void injectMembers(WebPageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in field order, so an exception from a later get() leaves the earlier
    // fields already replaced.
    instance.tabHostFragmentManager = tabHostFragmentManagerProvider.get();
    instance.navigationComponentsHolder = navigationComponentsHolderProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    // Here tabControl is set last, after restrictionManager, whereas the TabHostFragment injector
    // sets it first.
    instance.tabControl = tabControlProvider.get();
  }
}
