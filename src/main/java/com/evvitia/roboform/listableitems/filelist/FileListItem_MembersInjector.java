/*
 * Sets the restrictionManager and fileSystemProvider fields of a FileListItem from two providers,
 * calling get on each provider once per injectMembers call. Build it directly or through create. A
 * null target throws NullPointerException before either provider is used.
 */
package com.evvitia.roboform.listableitems.filelist;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListItem_MembersInjector implements MembersInjector<FileListItem> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  public FileListItem_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<FileListItem> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    return new FileListItem_MembersInjector(restrictionManagerProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(FileListItem instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // fileSystemProvider has to be set here before RFBookmarkItem.populateContextMenu runs,
    // because that method calls hasPin on it. Both fields are written from this package, so they
    // cannot be private.
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
