/*
 * Dagger members injector that sets the fileSystemProvider field of a
 * FileTypesAtLeastOneFeatureSource from a provider.
 */
package com.evvitia.roboform.features.source.filetype;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileTypesAtLeastOneFeatureSource_MembersInjector implements MembersInjector<FileTypesAtLeastOneFeatureSource> {
  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  public FileTypesAtLeastOneFeatureSource_MembersInjector(
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    this.fileSystemProviderProvider = fileSystemProviderProvider;
  }

  @Override
  public void injectMembers(FileTypesAtLeastOneFeatureSource instance) {
    // A null target throws NullPointerException before the provider is called; the field is then
    // assigned directly, so it must not be private.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProviderProvider.get();
  }

  public static MembersInjector<FileTypesAtLeastOneFeatureSource> create(
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    return new FileTypesAtLeastOneFeatureSource_MembersInjector(fileSystemProviderProvider);
  }
}
