/*
 * Gives each SecurityCenterDuplicateItemViewHolder passed to injectMembers the FileImageService
 * its provider returns at that moment.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mImageService on a SecurityCenterDuplicateItemViewHolder. The field must stay non-private
 * for this package-level assignment.
 */
public final class SecurityCenterDuplicateItemViewHolder_MembersInjector implements MembersInjector<SecurityCenterDuplicateItemViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public SecurityCenterDuplicateItemViewHolder_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    // Only stores the provider; no service is requested until injectMembers runs.
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<SecurityCenterDuplicateItemViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new SecurityCenterDuplicateItemViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(SecurityCenterDuplicateItemViewHolder instance) {
    // The null check runs first, so a null holder never causes a provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every call, so whether holders share one service depends on how the provider is
    // bound.
    instance.mImageService = fileImageServiceProvider.get();
  }
}
