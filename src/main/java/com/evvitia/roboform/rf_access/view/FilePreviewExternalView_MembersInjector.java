/*
 * Fills the fileImageService field of a FilePreviewExternalView from a Provider, asking the
 * provider once on each injectMembers call, so whether instances are shared is up to the provider.
 * create and the constructor build the same injector.
 */
package com.evvitia.roboform.rf_access.view;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilePreviewExternalView_MembersInjector implements MembersInjector<FilePreviewExternalView> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public FilePreviewExternalView_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<FilePreviewExternalView> create(Provider<FileImageService> fileImageServiceProvider) {
    return new FilePreviewExternalView_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(FilePreviewExternalView instance) {
    // A null instance is rejected with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.fileImageService = fileImageServiceProvider.get();
    }
  }
}
