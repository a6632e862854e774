/*
 * Populates an existing WebPagePresenter with six dependencies: TabControl, Context,
 * FileSystemProvider, PageStateRepository, RestrictionManager and MatchingsRepository. All of them
 * come from providers captured at construction. Resolution happens only in injectMembers, one
 * get() per field, in the order the assignments are written.
 */
package com.evvitia.roboform.main.mvp;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.fillform.MatchingsRepository;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.pagestate.PageStateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPagePresenter_MembersInjector implements MembersInjector<WebPagePresenter> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<PageStateRepository> pageStateRepositoryProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<MatchingsRepository> matchingsRepositoryProvider;

  /**
   * The constructor stores the six providers without calling them, so creating the injector does
   * not build any of the dependencies.
   */
  public WebPagePresenter_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<Context> contextProvider, Provider<FileSystemProvider> fileSystemProvider,
      Provider<PageStateRepository> pageStateRepositoryProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<MatchingsRepository> matchingsRepositoryProvider) {
    this.tabControlProvider = tabControlProvider;
    this.contextProvider = contextProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.pageStateRepositoryProvider = pageStateRepositoryProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.matchingsRepositoryProvider = matchingsRepositoryProvider;
  }

  public static MembersInjector<WebPagePresenter> create(Provider<TabControl> tabControlProvider,
      Provider<Context> contextProvider, Provider<FileSystemProvider> fileSystemProvider,
      Provider<PageStateRepository> pageStateRepositoryProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<MatchingsRepository> matchingsRepositoryProvider) {
    return new WebPagePresenter_MembersInjector(tabControlProvider, contextProvider, fileSystemProvider, pageStateRepositoryProvider, restrictionManagerProvider, matchingsRepositoryProvider);
  }

  @Override
  public void injectMembers(WebPagePresenter instance) {
    // A null presenter is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any get() from here on throws, the fields before it stay assigned and the fields after it
    // are left untouched.
    instance.tabControl = tabControlProvider.get();
    instance.context = contextProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.pageStateRepository = pageStateRepositoryProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    // The MatchingsRepository is resolved last, after the FileSystemProvider field has already
    // been set.
    instance.matchingsRepository = matchingsRepositoryProvider.get();
  }
}
