/*
 * Dagger members injector for an EditSafenoteFilePresenter that sets its context,
 * fileSystemProvider and restrictionManager fields. The constructor and create only store the
 * three providers. Nothing is fetched until injectMembers runs, which pulls one value per field in
 * declaration order and assigns each directly.
 */
package com.evvitia.roboform.filefragments.safenote.mvp;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSafenoteFilePresenter_MembersInjector
    implements MembersInjector<EditSafenoteFilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<FileSystemProvider> fileSystemProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public EditSafenoteFilePresenter_MembersInjector(Provider<Context> contextProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    this.contextProvider = contextProvider;  
    this.fileSystemProvider = fileSystemProvider;  
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<EditSafenoteFilePresenter> create(
      Provider<Context> contextProvider, 
      Provider<FileSystemProvider> fileSystemProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    return new EditSafenoteFilePresenter_MembersInjector(contextProvider, fileSystemProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(EditSafenoteFilePresenter instance) {  
    // A null presenter throws here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    // fileSystemProvider here is the Provider field, and its get() yields the FileSystemProvider
    // stored in the presenter's field of the same name.
    instance.fileSystemProvider = fileSystemProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
