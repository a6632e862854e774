/*
 * Supplies a SyncDelegate with its restriction manager and file system provider. The constructor
 * or create stores one Dagger Provider for each dependency. injectMembers reads both and writes
 * them into the delegate's package-visible fields, restriction manager first.
 */
package com.evvitia.roboform.sync;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDelegate_MembersInjector implements MembersInjector<SyncDelegate> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  /**
   * Unlike its sibling field, this one carries no Provider suffix in its name. It holds the
   * Provider of a FileSystemProvider, not the FileSystemProvider itself; get is called on it
   * during injection.
   */
  private final Provider<FileSystemProvider> fileSystemProvider;

  public SyncDelegate_MembersInjector(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<SyncDelegate> create(
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    return new SyncDelegate_MembersInjector(restrictionManagerProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(SyncDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
