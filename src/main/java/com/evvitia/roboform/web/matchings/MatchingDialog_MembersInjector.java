/*
 * Sets the two @Inject fields of MatchingDialog from a pair of providers. Construction stores the
 * providers, and each injectMembers call assigns one value from each provider's get.
 */
package com.evvitia.roboform.web.matchings;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchingDialog_MembersInjector implements MembersInjector<MatchingDialog> {
  /**
   * Set to true in the static block, so the constructor's null checks never throw and null
   * providers are stored as given.
   */
  private static final boolean assertionsDisabled;
  private final Provider<FileSystemProvider> fileSystemProviderFactory;
  private final Provider<FirebaseEventSender> eventSenderFactory;

  static {
    assertionsDisabled = true;
  }

  public MatchingDialog_MembersInjector(Provider<FileSystemProvider> fileSystemProviderFactory
      , Provider<FirebaseEventSender> eventSenderFactory) {
    if (!assertionsDisabled && fileSystemProviderFactory == null) {
      throw new AssertionError();
    }
    this.fileSystemProviderFactory = fileSystemProviderFactory;
    if (!assertionsDisabled && eventSenderFactory == null) {
      throw new AssertionError();
    }
    this.eventSenderFactory = eventSenderFactory;
  }

  /**
   * A null dialog throws NullPointerException; otherwise each call asks both providers for a value
   * again.
   */
  @Override
  public void injectMembers(MatchingDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProviderFactory.get();
    instance.firebaseEventSender = eventSenderFactory.get();
  }

  /**
   * Static factory that simply forwards both providers to the constructor.
   */
  public static MembersInjector<MatchingDialog> create(
      Provider<FileSystemProvider> fileSystemProviderFactory
      , Provider<FirebaseEventSender> eventSenderFactory) {
    return new MatchingDialog_MembersInjector(fileSystemProviderFactory, eventSenderFactory);
  }
}
