/*
 * Passes a FileImageService, taken fresh from the held provider on every injectMembers call, to an
 * IconifiedCommonItem through its setMImageService setter. The injector keeps no other state, and
 * a null target is rejected with NullPointerException before the provider is used.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconifiedCommonItem_MembersInjector
    implements MembersInjector<IconifiedCommonItem> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public IconifiedCommonItem_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<IconifiedCommonItem> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new IconifiedCommonItem_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(IconifiedCommonItem instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setMImageService(fileImageServiceProvider.get());
  }
}
