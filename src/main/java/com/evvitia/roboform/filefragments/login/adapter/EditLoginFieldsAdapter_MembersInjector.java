/*
 * Dagger members injector for an EditLoginFieldsAdapter that already exists. It holds one
 * FileImageService provider and one RestrictionManager provider, and injectMembers writes one
 * value from each into the adapter's fields.
 */
package com.evvitia.roboform.filefragments.login.adapter;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditLoginFieldsAdapter_MembersInjector
    implements MembersInjector<EditLoginFieldsAdapter> {
  private final Provider<FileImageService> fileImageProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public EditLoginFieldsAdapter_MembersInjector(
      Provider<FileImageService> fileImageProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    this.fileImageProvider = fileImageProvider;  
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<EditLoginFieldsAdapter> create(
      Provider<FileImageService> fileImageProvider, 
      Provider<RestrictionManager> restrictionManagerProvider) {  
    return new EditLoginFieldsAdapter_MembersInjector(fileImageProvider, restrictionManagerProvider);
  }

  @Override
  public void injectMembers(EditLoginFieldsAdapter instance) {  
    // Null is rejected first, so neither provider is called and no field is left half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, and whether the same objects come back depends on how
    // the bindings are scoped.
    instance.fileImageService = fileImageProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}
