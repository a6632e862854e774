/*
 * Sets the imageService field on an already built EditableTargetItem through Dagger's
 * MembersInjector contract: create wraps a FileImageService provider, and injectMembers copies
 * that provider's value into the item.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditableTargetItem_MembersInjector implements MembersInjector<EditableTargetItem> {
  private final Provider<FileImageService> imageServiceProvider;

  public EditableTargetItem_MembersInjector(Provider<FileImageService> imageServiceProvider) {
    // This check runs only when the JVM has assertions enabled.
    assert imageServiceProvider != null;
    this.imageServiceProvider = imageServiceProvider;
  }

  public static MembersInjector<EditableTargetItem> create(
      Provider<FileImageService> imageServiceProvider) {
    return new EditableTargetItem_MembersInjector(imageServiceProvider);
  }

  @Override
  public void injectMembers(EditableTargetItem instance) {
    // A null item is rejected explicitly instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on each call, so every item gets whatever it returns at that
    // moment.
    instance.imageService = imageServiceProvider.get();
  }
}
