/*
 * Populates four fields of an existing TabHostFragment from providers captured by the constructor
 * or by create, which only forwards to it. injectMembers rejects a null target, then fetches each
 * dependency with get() in a fixed order: tabControl, fileSystemProvider,
 * navigationComponentsHolder, restrictionManager. Fetching happens on every call, so injecting
 * twice replaces all four fields with whatever the providers return at that time.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHostFragment_MembersInjector implements MembersInjector<TabHostFragment> {
  private final Provider<TabControl> tabControlProvider;

  /**
   * Named fileSystemProviderProvider because it is a Provider of the FileSystemProvider type; its
   * get() yields the FileSystemProvider itself.
   */
  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public TabHostFragment_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.tabControlProvider = tabControlProvider;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<TabHostFragment> create(Provider<TabControl> tabControlProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new TabHostFragment_MembersInjector(tabControlProvider,
        fileSystemProviderProvider, navigationComponentsHolderProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(TabHostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A failure in any get() below leaves the fields assigned before it in place and the later
    // fields unchanged.
    instance.tabControl = tabControlProvider.get();
    instance.fileSystemProvider = fileSystemProviderProvider.get();
    instance.navigationComponentsHolder = navigationComponentsHolderProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
