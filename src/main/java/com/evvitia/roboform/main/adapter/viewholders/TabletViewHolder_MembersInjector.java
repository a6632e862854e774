/*
 * Sets the fileImageService field of an existing TabletViewHolder from a stored FileImageService
 * provider. The provider is consulted only when injectMembers runs, once per holder.
 */
package com.evvitia.roboform.main.adapter.viewholders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabletViewHolder_MembersInjector implements MembersInjector<TabletViewHolder> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public TabletViewHolder_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<TabletViewHolder> create(Provider<FileImageService> fileImageServiceProvider) {
    return new TabletViewHolder_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(TabletViewHolder instance) {
    // A null holder fails at once with NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
