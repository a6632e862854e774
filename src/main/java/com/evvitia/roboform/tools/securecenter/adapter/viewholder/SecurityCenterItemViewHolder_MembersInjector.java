/*
 * Hands the FileImageService that the stored provider yields to each SecurityCenterItemViewHolder
 * passed to injectMembers.
 */
package com.evvitia.roboform.tools.securecenter.adapter.viewholder;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mImageService on a SecurityCenterItemViewHolder. The field must stay non-private so this
 * class can assign it.
 */
public final class SecurityCenterItemViewHolder_MembersInjector implements MembersInjector<SecurityCenterItemViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public SecurityCenterItemViewHolder_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    // Kept without a null check, and not queried until a holder is injected.
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<SecurityCenterItemViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new SecurityCenterItemViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(SecurityCenterItemViewHolder instance) {
    // Fails fast on a null holder before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for each holder, so repeated calls may yield distinct or shared
    // services.
    instance.mImageService = fileImageServiceProvider.get();
  }
}
