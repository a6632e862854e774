/*
 * Fills the navigationComponents, tabControl and restrictionManager fields of a ToolsHostFragment
 * from three javax.inject providers. The constructor and create only store the providers. Nothing
 * is fetched until injectMembers runs for a given fragment; it then calls get on each provider in
 * turn and writes each result straight into the fragment's field.
 */
package com.evvitia.roboform.tools.host.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolsHostFragment_MembersInjector implements MembersInjector<ToolsHostFragment> {
  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  private final Provider<TabControl> tabControlProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public ToolsHostFragment_MembersInjector(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    // Providers are stored as passed, with no null check, so a null one only surfaces as a
    // NullPointerException once injectMembers calls get on it.
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
    this.tabControlProvider = tabControlProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  /**
   * Static factory that builds the same object as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ToolsHostFragment> create(
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new ToolsHostFragment_MembersInjector(navigationComponentsHolderProvider, tabControlProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(ToolsHostFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one get call throws, the fields assigned above it keep their new values and the ones
    // below keep whatever they held before.
    instance.navigationComponents = navigationComponentsHolderProvider.get();
    instance.tabControl = tabControlProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
