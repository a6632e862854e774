/*
 * Fills a SharedFilesViewHolder's image service and file system provider fields from two
 * providers. The constructor or create keeps the providers. Each injectMembers call then asks both
 * for a value at that moment, so the holder gets whatever get() returns on that call.
 */
package com.evvitia.roboform.sharingcenter.adapters;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedFilesRecyclerAdapter_SharedFilesViewHolder_MembersInjector implements MembersInjector<SharedFilesRecyclerAdapter.SharedFilesViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  public SharedFilesRecyclerAdapter_SharedFilesViewHolder_MembersInjector(Provider<FileImageService> fileImageServiceProvider, Provider<FileSystemProvider> fileSystemProvider) {  
	  // Because $assertionsDisabled is fixed to true, these null checks never throw. A null
	  // provider shows up only as a NullPointerException when injectMembers calls get().
	  if (!$assertionsDisabled && fileImageServiceProvider == null) throw new AssertionError();
    this.fileImageServiceProvider = fileImageServiceProvider;
	  if (!$assertionsDisabled && fileSystemProvider == null) throw new AssertionError();
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<SharedFilesRecyclerAdapter.SharedFilesViewHolder> create(Provider<FileImageService> fileImageServiceProvider, Provider<FileSystemProvider> fileSystemProvider) {  
    return new SharedFilesRecyclerAdapter_SharedFilesViewHolder_MembersInjector(fileImageServiceProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(SharedFilesRecyclerAdapter.SharedFilesViewHolder instance) {
    // A null holder is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageService = fileImageServiceProvider.get();
    instance.fsProvider = fileSystemProvider.get();
  }

  private static final boolean $assertionsDisabled = true;
}
