/*
 * Injects a FileImageService and a FileSystemProvider into the nested SharedFilesViewHolder of
 * SharingCenterFilesAdapter. Both come from providers stored at construction and are written
 * directly into the holder's fields each time injectMembers runs.
 */
package com.evvitia.roboform.tools.sharingcenter.adapter;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingCenterFilesAdapter_SharedFilesViewHolder_MembersInjector implements MembersInjector<SharingCenterFilesAdapter.SharedFilesViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  /**
   * This field holds a Provider that yields a FileSystemProvider, which shares its name with the
   * holder's target field.
   */
  private final Provider<FileSystemProvider> fileSystemProvider;

  public SharingCenterFilesAdapter_SharedFilesViewHolder_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    // Providers are kept as passed and not queried until a holder is injected.
    this.fileImageServiceProvider = fileImageServiceProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<SharingCenterFilesAdapter.SharedFilesViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    return new SharingCenterFilesAdapter_SharedFilesViewHolder_MembersInjector(fileImageServiceProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(SharingCenterFilesAdapter.SharedFilesViewHolder instance) {
    // A null holder is rejected before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
    // The holder's fileSystemProvider field receives the value that this injector's same-named
    // provider returns.
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
