/*
 * Dagger members injector for GrantedListAdapter: it keeps providers for FileImageService and
 * SharedInfoKeeper and, in injectMembers, writes one value from each into the adapter's
 * fileImageService and sharedInfoKeeper fields. The adapter is built with its own constructor
 * first, and injection must follow before rows are bound, since binding reads sharedInfoKeeper.
 */
package com.evvitia.roboform.sharing.adapter;

import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrantedListAdapter_MembersInjector implements MembersInjector<GrantedListAdapter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  private final Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

  public GrantedListAdapter_MembersInjector(Provider<FileImageService> fileImageServiceProvider, Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
    this.sharedInfoKeeperProvider = sharedInfoKeeperProvider;
  }

  public static MembersInjector<GrantedListAdapter> create(Provider<FileImageService> fileImageServiceProvider, Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {
    return new GrantedListAdapter_MembersInjector(fileImageServiceProvider, sharedInfoKeeperProvider);
  }

  @Override
  public void injectMembers(GrantedListAdapter instance) {
    // Rejects a null adapter before touching either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
    instance.sharedInfoKeeper = sharedInfoKeeperProvider.get();
  }
}
