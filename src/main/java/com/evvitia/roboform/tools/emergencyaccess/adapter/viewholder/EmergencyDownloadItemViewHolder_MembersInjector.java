/*
 * Fills the image service field of an already built EmergencyDownloadItemViewHolder through
 * Dagger's MembersInjector contract. The provider is stored once and asked for a value only inside
 * injectMembers, so one injector can serve many view holders.
 */
package com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmergencyDownloadItemViewHolder_MembersInjector implements MembersInjector<EmergencyDownloadItemViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public EmergencyDownloadItemViewHolder_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<EmergencyDownloadItemViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new EmergencyDownloadItemViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(EmergencyDownloadItemViewHolder instance) {
    // A null target fails fast, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so imageService must stay visible to this package, and
    // making it private would break this line.
    instance.imageService = fileImageServiceProvider.get();
  }
}
