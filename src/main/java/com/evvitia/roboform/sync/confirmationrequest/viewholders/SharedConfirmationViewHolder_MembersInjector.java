/*
 * Dagger members injector that sets the holder's fileImageService from a provider, calling
 * provider.get() on every injectMembers call. A null instance throws NullPointerException before
 * the provider is touched. create is a static factory that wraps the constructor.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedConfirmationViewHolder_MembersInjector implements MembersInjector<SharedConfirmationViewHolder> {
  private final Provider<FileImageService> fileImageProvider;

  public SharedConfirmationViewHolder_MembersInjector(Provider<FileImageService> fileImageProvider) {
    this.fileImageProvider = fileImageProvider;
  }

  public static MembersInjector<SharedConfirmationViewHolder> create(Provider<FileImageService> fileImageProvider) {
    return new SharedConfirmationViewHolder_MembersInjector(fileImageProvider);
  }

  @Override
  public void injectMembers(SharedConfirmationViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageProvider.get();
  }
}
