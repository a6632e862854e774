package com.evvitia.roboform.fillform.identity.adapter;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fileImageService field of an IdentityViewHolder from the stored Provider. Each
 * injectMembers call fetches a fresh value from the provider, so whether holders share one service
 * depends on that provider's scope. A null holder throws a NullPointerException before anything is
 * assigned.
 */
public final class IdentityViewHolder_MembersInjector implements MembersInjector<IdentityViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public IdentityViewHolder_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<IdentityViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new IdentityViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(IdentityViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
