/*
 * Fills the three dependency fields of a SharingFolderFragment from Dagger providers, which are
 * stored once at construction or through create and queried on every injectMembers call.
 */
package com.evvitia.roboform.sharing;

import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingFolderFragment_MembersInjector implements MembersInjector<SharingFolderFragment> {
  private final Provider<FileImageService> fileImageServiceProvider;

  private final Provider<SharingActivity> sharingActivityProvider;

  private final Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

  public SharingFolderFragment_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<SharingActivity> sharingActivityProvider,
      Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert fileImageServiceProvider != null;
    this.fileImageServiceProvider = fileImageServiceProvider;
    assert sharingActivityProvider != null;
    this.sharingActivityProvider = sharingActivityProvider;
    assert sharedInfoKeeperProvider != null;
    this.sharedInfoKeeperProvider = sharedInfoKeeperProvider;
  }

  @Override
  public void injectMembers(SharingFolderFragment instance) {
    // Null is rejected before any provider is called, so no dependency is obtained for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider afresh, so shared or new instances depend on the provider's
    // binding; fields are set in this order, and if one get throws, earlier fields stay set.
    instance.fileImageService = fileImageServiceProvider.get();
    instance.sharingActivity = sharingActivityProvider.get();
    instance.sharedInfoKeeper = sharedInfoKeeperProvider.get();
  }

  /**
   * Builds the same injector as the constructor, returned as the Dagger interface type.
   */
  public static MembersInjector<SharingFolderFragment> create(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<SharingActivity> sharingActivityProvider,
      Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {
    return new SharingFolderFragment_MembersInjector(
        fileImageServiceProvider, sharingActivityProvider, sharedInfoKeeperProvider);
  }
}
