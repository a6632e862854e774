/*
 * Dagger members injector that sets the context, fileSystemProvider and restrictionManager fields
 * of an EditFileBasePresenter.Helper, each from its own provider. The fields are assigned
 * directly, so they must be visible to this package, and every injection takes new values from the
 * providers.
 */
package com.evvitia.roboform.filefragments.base;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFileBasePresenter_Helper_MembersInjector implements MembersInjector<EditFileBasePresenter.Helper> {
  private final Provider<Context> contextProvider;

  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public EditFileBasePresenter_Helper_MembersInjector(Provider<Context> contextProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.contextProvider = contextProvider;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  @Override
  public void injectMembers(EditFileBasePresenter.Helper instance) {
    // A null Helper is refused with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are set in a fixed order; if a provider throws, the fields before it are
    // already set and those after it are not.
    instance.context = contextProvider.get();
    instance.fileSystemProvider = fileSystemProviderProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }

  public static MembersInjector<EditFileBasePresenter.Helper> create(
      Provider<Context> contextProvider, Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new EditFileBasePresenter_Helper_MembersInjector(contextProvider, fileSystemProviderProvider, restrictionManagerProvider);
  }
}
