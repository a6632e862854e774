/*
 * Implements Dagger's MembersInjector for AutofillAllFilesAdapter. create wraps a FileImageService
 * provider, and injectMembers writes provider.get() into the adapter's fileImageService field.
 * Each call asks the provider again, so whether one service is shared depends on the binding's
 * scope.
 */
package com.evvitia.roboform.autofillservice.adapter;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutofillAllFilesAdapter_MembersInjector implements MembersInjector<AutofillAllFilesAdapter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public AutofillAllFilesAdapter_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<AutofillAllFilesAdapter> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new AutofillAllFilesAdapter_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(AutofillAllFilesAdapter instance) {
    if (instance == null) {
      // A null target is rejected before the field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay visible to this package.
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
