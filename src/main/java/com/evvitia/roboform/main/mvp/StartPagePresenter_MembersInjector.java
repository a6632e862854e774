/*
 * Sets the restrictionManager and tabControl fields of an existing StartPagePresenter from stored
 * providers. Both are resolved only when injectMembers runs, RestrictionManager first.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartPagePresenter_MembersInjector implements MembersInjector<StartPagePresenter> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<TabControl> tabControlProvider;

  /**
   * The argument order is RestrictionManager, then TabControl, and create mirrors it exactly.
   */
  public StartPagePresenter_MembersInjector(Provider<RestrictionManager> restrictionManagerProvider,
      Provider<TabControl> tabControlProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<StartPagePresenter> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<TabControl> tabControlProvider) {
    return new StartPagePresenter_MembersInjector(restrictionManagerProvider, tabControlProvider);
  }

  @Override
  public void injectMembers(StartPagePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this get() throws, tabControl is never assigned.
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}
