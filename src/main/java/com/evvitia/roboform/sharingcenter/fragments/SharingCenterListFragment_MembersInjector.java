/*
 * Fills a SharingCenterListFragment's file system provider and restriction manager fields. The
 * providers are kept at construction, and each injectMembers call takes a get() from both in field
 * order. The fragment must be injected before any code reads these fields.
 */
package com.evvitia.roboform.sharingcenter.fragments;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingCenterListFragment_MembersInjector implements MembersInjector<SharingCenterListFragment> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<RestrictionManager> restrictionManager;

  public SharingCenterListFragment_MembersInjector(Provider<FileSystemProvider> fileSystemProvider, Provider<RestrictionManager> restrictionManager) {  
	  // With $assertionsDisabled always true these checks are skipped, so null providers are
	  // accepted here and fail only when injectMembers calls get().
	  if (!$assertionsDisabled && fileSystemProvider == null) throw new AssertionError();
    this.fileSystemProvider = fileSystemProvider;
	  if (!$assertionsDisabled && restrictionManager == null) throw new AssertionError();
    this.restrictionManager = restrictionManager;
  }

  public static MembersInjector<SharingCenterListFragment> create(Provider<FileSystemProvider> fileSystemProvider, Provider<RestrictionManager> restrictionManager) {  
    return new SharingCenterListFragment_MembersInjector(fileSystemProvider, restrictionManager);
  }

  @Override
  public void injectMembers(SharingCenterListFragment instance) {
    // A null fragment is refused before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.restrictionManager = restrictionManager.get();
  }

  private static final boolean $assertionsDisabled = true;
}
