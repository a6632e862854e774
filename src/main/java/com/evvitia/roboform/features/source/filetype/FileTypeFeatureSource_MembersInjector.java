/*
 * Dagger members injector that sets the fileSystemProvider field of a FileTypeFeatureSource from a
 * provider.
 */
package com.evvitia.roboform.features.source.filetype;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileTypeFeatureSource_MembersInjector implements MembersInjector<FileTypeFeatureSource> {
  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  public FileTypeFeatureSource_MembersInjector(
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    this.fileSystemProviderProvider = fileSystemProviderProvider;
  }

  @Override
  public void injectMembers(FileTypeFeatureSource instance) {
    // A null target throws NullPointerException; otherwise the field is written directly, so it
    // must stay visible to this package.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProviderProvider.get();
  }

  public static MembersInjector<FileTypeFeatureSource> create(
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    return new FileTypeFeatureSource_MembersInjector(fileSystemProviderProvider);
  }
}
