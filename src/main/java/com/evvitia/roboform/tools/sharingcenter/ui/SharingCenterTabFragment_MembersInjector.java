/*
 * Sets the fileSystemProvider and restrictionManager fields of a SharingCenterTabFragment. When
 * injectMembers runs, it obtains each value from its stored provider and assigns it directly to
 * the fragment's field.
 */
package com.evvitia.roboform.tools.sharingcenter.ui;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingCenterTabFragment_MembersInjector implements MembersInjector<SharingCenterTabFragment> {
  /**
   * Holds a Provider of FileSystemProvider, named the same as the fragment field it fills.
   */
  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public SharingCenterTabFragment_MembersInjector(Provider<FileSystemProvider> fileSystemProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    // Both providers are stored unchecked and first used in injectMembers.
    this.fileSystemProvider = fileSystemProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<SharingCenterTabFragment> create(
      Provider<FileSystemProvider> fileSystemProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new SharingCenterTabFragment_MembersInjector(fileSystemProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(SharingCenterTabFragment instance) {
    // Refuses a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The left side is the fragment's field; the right side calls get on this injector's provider,
    // and a throw here leaves restrictionManager untouched.
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
