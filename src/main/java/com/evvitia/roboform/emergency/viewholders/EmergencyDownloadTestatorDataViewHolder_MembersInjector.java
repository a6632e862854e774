/*
 * Dagger member injector for the download row. It keeps a provider for FileImageService, and on
 * each injectMembers call it asks the provider for an instance and assigns it to the holder's
 * fileImageService field. A null holder is rejected with NullPointerException before the provider
 * is touched.
 */
package com.evvitia.roboform.emergency.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyDownloadTestatorDataViewHolder_MembersInjector implements MembersInjector<EmergencyDownloadTestatorDataViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public EmergencyDownloadTestatorDataViewHolder_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<EmergencyDownloadTestatorDataViewHolder> create(Provider<FileImageService> fileImageServiceProvider) {
      return new EmergencyDownloadTestatorDataViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(EmergencyDownloadTestatorDataViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
