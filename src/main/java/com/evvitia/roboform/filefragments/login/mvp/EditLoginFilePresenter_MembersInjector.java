/*
 * Dagger members injector that sets the context, fileSystemProvider and restrictionManager fields
 * of an EditLoginFilePresenter after it has been built. The constructor or create stores the three
 * providers, and they are read only inside injectMembers, with one get per field in declaration
 * order.
 */
package com.evvitia.roboform.filefragments.login.mvp;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditLoginFilePresenter_MembersInjector
    implements MembersInjector<EditLoginFilePresenter> {
  private final Provider<Context> contextProvider;

  /**
   * This is a Provider of FileSystemProvider, not the FileSystemProvider itself; its get() returns
   * the object that lands in the presenter's field of the same name.
   */
  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public EditLoginFilePresenter_MembersInjector(Provider<Context> contextProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    this.contextProvider = contextProvider;  
    this.fileSystemProvider = fileSystemProvider;  
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<EditLoginFilePresenter> create(
      Provider<Context> contextProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    return new EditLoginFilePresenter_MembersInjector(contextProvider, fileSystemProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(EditLoginFilePresenter instance) {  
    // A null presenter throws here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
