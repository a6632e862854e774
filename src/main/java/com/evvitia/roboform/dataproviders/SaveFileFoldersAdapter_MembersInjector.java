/*
 * Dagger members injector that sets SaveFileFoldersAdapter's public imageService field from a
 * Provider; create is a static factory equivalent to the constructor. Each injectMembers call
 * fetches from the provider anew.
 */
package com.evvitia.roboform.dataproviders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveFileFoldersAdapter_MembersInjector implements MembersInjector<SaveFileFoldersAdapter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public SaveFileFoldersAdapter_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<SaveFileFoldersAdapter> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new SaveFileFoldersAdapter_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(SaveFileFoldersAdapter instance) {
    // A null target fails fast with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageService = fileImageServiceProvider.get();
  }
}
