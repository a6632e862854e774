/*
 * Lets Dagger give a FillFormAllLoginsPresenter its Firebase event sender and file system provider
 * after the presenter has been built.
 */
package com.evvitia.roboform.fillform.login.mvp;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills mEventSender and fileSystemProvider on FillFormAllLoginsPresenter. Each injectMembers call
 * asks both providers again.
 */
public final class FillFormAllLoginsPresenter_MembersInjector implements MembersInjector<FillFormAllLoginsPresenter> {
  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  /**
   * Only stores the two providers. Nothing is fetched from them until injectMembers runs.
   */
  public FillFormAllLoginsPresenter_MembersInjector(
      Provider<FirebaseEventSender> firebaseEventSenderProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
  }

  public static MembersInjector<FillFormAllLoginsPresenter> create(
      Provider<FirebaseEventSender> firebaseEventSenderProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    return new FillFormAllLoginsPresenter_MembersInjector(
        firebaseEventSenderProvider,
        fileSystemProviderProvider);
  }

  @Override
  public void injectMembers(FillFormAllLoginsPresenter instance) {
    // Rejects a null presenter before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event sender is assigned first. If the file system provider then throws, the presenter
    // is left with only mEventSender set.
    instance.mEventSender = firebaseEventSenderProvider.get();
    instance.fileSystemProvider = fileSystemProviderProvider.get();
  }
}
