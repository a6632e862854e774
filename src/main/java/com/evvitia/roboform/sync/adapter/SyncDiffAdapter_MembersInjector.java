/*
 * Writes a FileImageService into SyncDiffAdapter's field from a Dagger provider. create and the
 * constructor only store the provider, and each injectMembers call reads one value from it.
 */
package com.evvitia.roboform.sync.adapter;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDiffAdapter_MembersInjector implements MembersInjector<SyncDiffAdapter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public SyncDiffAdapter_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<SyncDiffAdapter> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new SyncDiffAdapter_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(SyncDiffAdapter instance) {
    // A null adapter is refused before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
