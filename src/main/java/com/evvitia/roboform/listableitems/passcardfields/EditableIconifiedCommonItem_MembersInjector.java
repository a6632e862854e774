/*
 * Hands a FileImageService to an EditableIconifiedCommonItem through its setMFileImageService
 * setter, rather than by writing a field. The value is fetched from the held provider on each
 * injectMembers call. A null target throws NullPointerException before the provider is asked for
 * anything.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditableIconifiedCommonItem_MembersInjector
    implements MembersInjector<EditableIconifiedCommonItem> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public EditableIconifiedCommonItem_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<EditableIconifiedCommonItem> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new EditableIconifiedCommonItem_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(EditableIconifiedCommonItem instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setMFileImageService(fileImageServiceProvider.get());
  }
}
