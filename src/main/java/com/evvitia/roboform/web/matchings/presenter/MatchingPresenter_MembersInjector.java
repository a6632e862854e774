/*
 * Fills the two injectable fields of MatchingPresenter from Dagger providers. The static create
 * method wraps the providers in a new injector, and each injectMembers call asks each provider for
 * a value once and assigns it to the presenter.
 */
package com.evvitia.roboform.web.matchings.presenter;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchingPresenter_MembersInjector implements MembersInjector<MatchingPresenter> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<FirebaseEventSender> firebaseEventSender;

  public MatchingPresenter_MembersInjector(
      Provider<FileSystemProvider> fileSystemProvider,
      Provider<FirebaseEventSender> firebaseEventSender) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is
    // accepted here and fails later, when injectMembers calls get on it.
    assert fileSystemProvider != null;
    this.fileSystemProvider = fileSystemProvider;
    assert firebaseEventSender != null;
    this.firebaseEventSender = firebaseEventSender;
  }

  public static MembersInjector<MatchingPresenter> create(
      Provider<FileSystemProvider> fileSystemProvider,
      Provider<FirebaseEventSender> firebaseEventSender) {
    return new MatchingPresenter_MembersInjector(fileSystemProvider, firebaseEventSender);
  }

  @Override
  public void injectMembers(MatchingPresenter instance) {
    // A null instance is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.mEventSender = firebaseEventSender.get();
  }
}
