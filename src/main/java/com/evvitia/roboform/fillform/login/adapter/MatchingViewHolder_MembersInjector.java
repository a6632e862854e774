package com.evvitia.roboform.fillform.login.adapter;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fileImageService field of a MatchingViewHolder from the stored Provider. Each
 * injectMembers call asks the provider again. A null holder is rejected with a
 * NullPointerException before the field is touched.
 */
public final class MatchingViewHolder_MembersInjector implements MembersInjector<MatchingViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public MatchingViewHolder_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<MatchingViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new MatchingViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(MatchingViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
