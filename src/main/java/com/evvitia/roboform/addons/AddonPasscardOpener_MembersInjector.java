/*
 * Injects AddonPasscardOpener's members by holding a provider of FileSystemProvider and, on each
 * injectMembers call, storing the provider's result in the opener's package-visible field.
 */
package com.evvitia.roboform.addons;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddonPasscardOpener_MembersInjector
    implements MembersInjector<AddonPasscardOpener> {
  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  public AddonPasscardOpener_MembersInjector(Provider<FileSystemProvider> fileSystemProviderProvider) {
    this.fileSystemProviderProvider = fileSystemProviderProvider;
  }

  public static MembersInjector<AddonPasscardOpener> create(Provider<FileSystemProvider> fileSystemProviderProvider) {
    return new AddonPasscardOpener_MembersInjector(fileSystemProviderProvider);
  }

  @Override
  public void injectMembers(AddonPasscardOpener instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection. Whether that yields a shared instance depends on
    // how FileSystemProvider is bound.
    instance.fileSystemProvider = fileSystemProviderProvider.get();
  }
}
