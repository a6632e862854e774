/*
 * Sets the fileImageService field of a MatchingItemViewHolder from a provider. The view holder's
 * constructor calls for this injection through ComponentHolder.
 */
package com.evvitia.roboform.web.matchings;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchingItemViewHolder_MembersInjector implements MembersInjector<MatchingItemViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public MatchingItemViewHolder_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<MatchingItemViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new MatchingItemViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(MatchingItemViewHolder instance) {
    // A null target throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried once per call, and its result is written straight into the
    // package-visible field.
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
