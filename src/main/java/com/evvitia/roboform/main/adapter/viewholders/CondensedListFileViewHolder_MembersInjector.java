/*
 * Fills the fileImageService field of an already constructed CondensedListFileViewHolder, using a
 * FileImageService provider that is stored at construction. The provider is queried only inside
 * injectMembers, never when the injector itself is built.
 */
package com.evvitia.roboform.main.adapter.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CondensedListFileViewHolder_MembersInjector implements MembersInjector<CondensedListFileViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public CondensedListFileViewHolder_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<CondensedListFileViewHolder> create(Provider<FileImageService> fileImageServiceProvider) {
    return new CondensedListFileViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(CondensedListFileViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() runs on every injection, so each holder receives whatever instance the
    // provider hands out at that moment.
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
