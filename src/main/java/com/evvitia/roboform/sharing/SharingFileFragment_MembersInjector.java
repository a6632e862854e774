/*
 * Injects a SharingFileFragment's fileImageService, activity and sharedInfoKeeper fields from
 * three Dagger providers held since construction; create only wraps the constructor, and
 * injectMembers calls each provider's get once per injection.
 */
package com.evvitia.roboform.sharing;

import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingFileFragment_MembersInjector implements MembersInjector<SharingFileFragment> {
  private final Provider<FileImageService> fileImageServiceProvider;
  private final Provider<SharingActivity> activityProvider;
  private final Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

  public SharingFileFragment_MembersInjector(Provider<FileImageService> fileImageServiceProvider, Provider<SharingActivity> activityProvider, Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException inside injectMembers.
    assert fileImageServiceProvider != null;
    this.fileImageServiceProvider = fileImageServiceProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert sharedInfoKeeperProvider != null;
    this.sharedInfoKeeperProvider = sharedInfoKeeperProvider;
  }

  public static MembersInjector<SharingFileFragment> create(Provider<FileImageService> fileImageServiceProvider, Provider<SharingActivity> activityProvider, Provider<SharedInfoKeeper> sharedInfoKeeperProvider) {  
      return new SharingFileFragment_MembersInjector(fileImageServiceProvider, activityProvider, sharedInfoKeeperProvider);
  }

  @Override
  public void injectMembers(SharingFileFragment instance) {  
    // A null fragment fails at once with a descriptive message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay accessible from this package.
    instance.fileImageService = fileImageServiceProvider.get();
    instance.activity = activityProvider.get();
    instance.sharedInfoKeeper = sharedInfoKeeperProvider.get();
  }
}
