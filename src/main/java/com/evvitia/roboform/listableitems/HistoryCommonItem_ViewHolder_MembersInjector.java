/*
 * Sets the fileImageLoader and iconDecorateFunctionCreator fields of a
 * HistoryCommonItem.ViewHolder from two providers held since construction; create builds the same
 * injector as the constructor. Each injectMembers call asks the loader provider first, then the
 * decorator provider. The holder's constructor runs this through the app component, which is why
 * bind can use both fields.
 */
package com.evvitia.roboform.listableitems;

import com.evvitia.roboform.services.fileimage.FileImageLoader;
import com.evvitia.roboform.services.fileimage.decorators.IconDecorateFunctionCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryCommonItem_ViewHolder_MembersInjector implements MembersInjector<HistoryCommonItem.ViewHolder> {
  private final Provider<FileImageLoader> fileImageLoaderProvider;

  private final Provider<IconDecorateFunctionCreator> iconDecorateFunctionCreatorProvider;

  public HistoryCommonItem_ViewHolder_MembersInjector(
      Provider<FileImageLoader> fileImageLoaderProvider,
      Provider<IconDecorateFunctionCreator> iconDecorateFunctionCreatorProvider) {
    this.fileImageLoaderProvider = fileImageLoaderProvider;
    this.iconDecorateFunctionCreatorProvider = iconDecorateFunctionCreatorProvider;
  }

  public static MembersInjector<HistoryCommonItem.ViewHolder> create(
      Provider<FileImageLoader> fileImageLoaderProvider,
      Provider<IconDecorateFunctionCreator> iconDecorateFunctionCreatorProvider) {
    return new HistoryCommonItem_ViewHolder_MembersInjector(
        fileImageLoaderProvider, iconDecorateFunctionCreatorProvider);
  }

  @Override
  public void injectMembers(HistoryCommonItem.ViewHolder instance) {
    // A null holder throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are written directly, so the holder's fields have to stay non-private and in
    // this package.
    instance.fileImageLoader = fileImageLoaderProvider.get();
    instance.iconDecorateFunctionCreator = iconDecorateFunctionCreatorProvider.get();
  }
}
