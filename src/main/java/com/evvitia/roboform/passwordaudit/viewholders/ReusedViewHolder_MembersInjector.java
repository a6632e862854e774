/*
 * Supplies ReusedViewHolder's fileImageService: injectMembers copies the value of provider.get()
 * into the field, and create just wraps the constructor. The provider is checked for null only
 * when assertions are enabled, while a null holder always throws NullPointerException.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReusedViewHolder_MembersInjector implements MembersInjector<ReusedViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public ReusedViewHolder_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    assert fileImageServiceProvider != null;
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  @Override
  public void injectMembers(ReusedViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which lets this class in the same package assign it directly.
    instance.fileImageService = fileImageServiceProvider.get();
  }

  public static MembersInjector<ReusedViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new ReusedViewHolder_MembersInjector(fileImageServiceProvider);
  }
}
