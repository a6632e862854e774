/*
 * Supplies each SecurityCenterReusedItemViewHolder passed to injectMembers with the
 * FileImageService its provider returns at that moment.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mImageService on a SecurityCenterReusedItemViewHolder. The field must stay non-private for
 * this direct assignment.
 */
public final class SecurityCenterReusedItemViewHolder_MembersInjector implements MembersInjector<SecurityCenterReusedItemViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public SecurityCenterReusedItemViewHolder_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    // Stored as given; the provider is first used when injectMembers runs.
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<SecurityCenterReusedItemViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new SecurityCenterReusedItemViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(SecurityCenterReusedItemViewHolder instance) {
    // A null holder is rejected here, before any service is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so the service a holder receives is whatever the provider
    // returns at that time.
    instance.mImageService = fileImageServiceProvider.get();
  }
}
