/*
 * Injects TabControl, RestrictionManager and NavigatorPageParamsController into an already
 * constructed StartPageHostPresenter. The providers are kept from construction and called in
 * sequence when injectMembers runs.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.filenavigator.NavigatorPageParamsController;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPageHostPresenter_MembersInjector implements MembersInjector<StartPageHostPresenter> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider;

  /**
   * No provider is called here; building the injector never has side effects on the dependency
   * graph.
   */
  public StartPageHostPresenter_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider) {
    this.tabControlProvider = tabControlProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.navigatorPageParamsControllerProvider = navigatorPageParamsControllerProvider;
  }

  public static MembersInjector<StartPageHostPresenter> create(Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider) {
    return new StartPageHostPresenter_MembersInjector(tabControlProvider, restrictionManagerProvider, navigatorPageParamsControllerProvider);
  }

  @Override
  public void injectMembers(StartPageHostPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in this order, so a throwing provider leaves the fields after it unset.
    instance.tabControl = tabControlProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    // The presenter field is named navigatorParamsController and receives the resolved
    // NavigatorPageParamsController, one get() per injection.
    instance.navigatorParamsController = navigatorPageParamsControllerProvider.get();
  }
}
