/*
 * Fills the restrictionsManager and fileSystemProvider fields of a FileItemContextMenuHelper from
 * two javax.inject Providers held since construction. The static create method and the constructor
 * build the same injector. injectMembers may be called once per helper instance, and each call
 * asks both providers for a value again.
 */
package com.evvitia.roboform.listableitems.contextmenu;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileItemContextMenuHelper_MembersInjector implements MembersInjector<FileItemContextMenuHelper> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  public FileItemContextMenuHelper_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<FileItemContextMenuHelper> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    return new FileItemContextMenuHelper_MembersInjector(
        restrictionManagerProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(FileItemContextMenuHelper instance) {
    // A null target is rejected up front, so neither provider is queried for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helper fields are assigned directly from this package, so they cannot be private, and
    // renaming or hiding them breaks these assignments.
    instance.restrictionsManager = restrictionManagerProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
