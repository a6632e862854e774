/*
 * Sets the fileImageService field of an IdentityTabFragment from a Dagger Provider. The
 * constructor and create only store the provider. Each injectMembers call asks it again for a
 * FileImageService. A null fragment is rejected with a NullPointerException before any field is
 * written.
 */
package com.evvitia.roboform.fillform.identity;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityTabFragment_MembersInjector implements MembersInjector<IdentityTabFragment> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public IdentityTabFragment_MembersInjector(Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<IdentityTabFragment> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new IdentityTabFragment_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(IdentityTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
  }
}
