/*
 * Populates an existing SearchPresenter with a TabControl, a FileSystemProvider and a
 * NavigationComponentsHolder taken from stored providers. All resolution happens inside
 * injectMembers, in the order TabControl, FileSystemProvider, NavigationComponentsHolder.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  /**
   * The constructor takes TabControl first, unlike the other presenter injectors here, so callers
   * must pass the providers in exactly this order.
   */
  public SearchPresenter_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<FileSystemProvider> fileSystemProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.tabControlProvider = tabControlProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<TabControl> tabControlProvider,
      Provider<FileSystemProvider> fileSystemProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new SearchPresenter_MembersInjector(tabControlProvider, fileSystemProvider, navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its value from a separate get() on every call of injectMembers. An exception
    // from any provider stops the remaining assignments.
    instance.tabControl = tabControlProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}
