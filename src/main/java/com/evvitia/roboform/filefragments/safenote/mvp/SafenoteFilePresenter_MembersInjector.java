/*
 * Dagger members injector that fills the context, fileSystemProvider and restrictionManager fields
 * of a SafenoteFilePresenter from three stored providers. The presenter is built elsewhere, and
 * its fields keep Java's default null until injectMembers runs, when each provider is asked once.
 */
package com.evvitia.roboform.filefragments.safenote.mvp;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafenoteFilePresenter_MembersInjector
    implements MembersInjector<SafenoteFilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public SafenoteFilePresenter_MembersInjector(Provider<Context> contextProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    this.contextProvider = contextProvider;  
    this.fileSystemProvider = fileSystemProvider;  
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<SafenoteFilePresenter> create(
      Provider<Context> contextProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    return new SafenoteFilePresenter_MembersInjector(contextProvider, fileSystemProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(SafenoteFilePresenter instance) {  
    // Rejecting null first means no provider is called for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments follow the order in which the providers were passed in, and each get may or
    // may not return a shared object, depending on its binding.
    instance.context = contextProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
