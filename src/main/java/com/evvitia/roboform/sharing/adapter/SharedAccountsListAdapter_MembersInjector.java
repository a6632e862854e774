/*
 * Dagger members injector for SharedAccountsListAdapter that holds providers for FileImageService,
 * SharedInfoKeeper and SharingActivity. In injectMembers it copies one value from each into the
 * adapter's fileImageService, sharedInfoKeeper and sharingActivity fields. It must run after the
 * adapter is constructed and before its first row view is created, because createItemView passes
 * sharingActivity to each new view holder.
 */
package com.evvitia.roboform.sharing.adapter;

import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedAccountsListAdapter_MembersInjector implements MembersInjector<SharedAccountsListAdapter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  private final Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

  private final Provider<SharingActivity> sharingActivityProvider;

  public SharedAccountsListAdapter_MembersInjector(Provider<FileImageService> fileImageServiceProvider, Provider<SharedInfoKeeper> sharedInfoKeeperProvider, Provider<SharingActivity> sharingActivityProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
    this.sharedInfoKeeperProvider = sharedInfoKeeperProvider;
    this.sharingActivityProvider = sharingActivityProvider;
  }

  public static MembersInjector<SharedAccountsListAdapter> create(Provider<FileImageService> fileImageServiceProvider, Provider<SharedInfoKeeper> sharedInfoKeeperProvider, Provider<SharingActivity> sharingActivityProvider) {
    return new SharedAccountsListAdapter_MembersInjector(fileImageServiceProvider, sharedInfoKeeperProvider, sharingActivityProvider);
  }

  @Override
  public void injectMembers(SharedAccountsListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom, so if a provider throws, sharingActivity may be left unset
    // and later view holders are created with a null context argument.
    instance.fileImageService = fileImageServiceProvider.get();
    instance.sharedInfoKeeper = sharedInfoKeeperProvider.get();
    instance.sharingActivity = sharingActivityProvider.get();
  }
}
