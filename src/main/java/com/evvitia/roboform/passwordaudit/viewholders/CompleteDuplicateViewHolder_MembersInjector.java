/*
 * Sets CompleteDuplicateViewHolder's fileImageService field, taking a fresh value from
 * provider.get() on each injectMembers call. The create factory and the constructor both take that
 * provider. Passing a null holder to injectMembers throws NullPointerException.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteDuplicateViewHolder_MembersInjector implements MembersInjector<CompleteDuplicateViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public CompleteDuplicateViewHolder_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    // This null check on the provider runs only when Java assertions are enabled.
    assert fileImageServiceProvider != null;
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  @Override
  public void injectMembers(CompleteDuplicateViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
  }

  public static MembersInjector<CompleteDuplicateViewHolder> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new CompleteDuplicateViewHolder_MembersInjector(fileImageServiceProvider);
  }
}
