/*
 * Dagger members injector for a LoginFilePresenter that sets four fields: a Context, a
 * FirebaseEventSender, a FileSystemProvider and a RestrictionManager. The constructor or create
 * stores one provider per field. injectMembers then calls get on each in that order and assigns
 * the results straight to the presenter, so those fields must be reachable from this package.
 */
package com.evvitia.roboform.filefragments.login.mvp;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFilePresenter_MembersInjector
    implements MembersInjector<LoginFilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public LoginFilePresenter_MembersInjector(Provider<Context> contextProvider, 
      Provider<FirebaseEventSender> firebaseEventSenderProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.contextProvider = contextProvider;
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<LoginFilePresenter> create(
      Provider<Context> contextProvider, 
      Provider<FirebaseEventSender> firebaseEventSenderProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new LoginFilePresenter_MembersInjector(contextProvider, firebaseEventSenderProvider, fileSystemProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(LoginFilePresenter instance) {
    // Null is rejected before any provider runs, so a failed call leaves nothing half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    // Each provider is asked again on every injectMembers call, and its binding, not this code,
    // decides whether it hands back a shared or a fresh object.
    instance.firebaseEventSender = firebaseEventSenderProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
