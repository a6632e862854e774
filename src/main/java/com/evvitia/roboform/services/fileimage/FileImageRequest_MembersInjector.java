/*
 * Wires six collaborators into a FileImageRequest: a default-image provider, three
 * decorate-function creators for icon, big-icon and logo sizes, an app-icons provider and an image
 * loader. The injector keeps one provider per dependency and, in injectMembers, fills the
 * request's fields in declaration order. The fields are filled in two styles. The first four
 * receive the result of DoubleCheck.a applied to the provider object. The last two receive a value
 * taken with get() at injection time.
 */
package com.evvitia.roboform.services.fileimage;

import com.evvitia.roboform.services.fileimage.decorators.BigIconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.IconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.LogoDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.providers.AppIconsProvider;
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class FileImageRequest_MembersInjector implements MembersInjector<FileImageRequest> {
  private final Provider<DefaultFileImageProvider> defaultFileImageProvider;

  private final Provider<IconDecorateFunctionCreator> iconDecorateFunctionCreatorProvider;

  private final Provider<BigIconDecorateFunctionCreator> bigIconDecorateFunctionCreatorProvider;

  private final Provider<LogoDecorateFunctionCreator> logoDecorateFunctionCreatorProvider;

  private final Provider<AppIconsProvider> appIconsProvider;

  private final Provider<FileImageLoader> fileImageLoaderProvider;

  public FileImageRequest_MembersInjector(
      Provider<DefaultFileImageProvider> defaultFileImageProvider,
      Provider<IconDecorateFunctionCreator> iconDecorateFunctionCreatorProvider,
      Provider<BigIconDecorateFunctionCreator> bigIconDecorateFunctionCreatorProvider,
      Provider<LogoDecorateFunctionCreator> logoDecorateFunctionCreatorProvider,
      Provider<AppIconsProvider> appIconsProvider,
      Provider<FileImageLoader> fileImageLoaderProvider) {
    this.defaultFileImageProvider = defaultFileImageProvider;
    this.iconDecorateFunctionCreatorProvider = iconDecorateFunctionCreatorProvider;
    this.bigIconDecorateFunctionCreatorProvider = bigIconDecorateFunctionCreatorProvider;
    this.logoDecorateFunctionCreatorProvider = logoDecorateFunctionCreatorProvider;
    this.appIconsProvider = appIconsProvider;
    this.fileImageLoaderProvider = fileImageLoaderProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, letting callers obtain the
   * injector typed as a MembersInjector.
   */
  public static MembersInjector<FileImageRequest> create(
      Provider<DefaultFileImageProvider> defaultFileImageProvider,
      Provider<IconDecorateFunctionCreator> iconDecorateFunctionCreatorProvider,
      Provider<BigIconDecorateFunctionCreator> bigIconDecorateFunctionCreatorProvider,
      Provider<LogoDecorateFunctionCreator> logoDecorateFunctionCreatorProvider,
      Provider<AppIconsProvider> appIconsProvider,
      Provider<FileImageLoader> fileImageLoaderProvider) {
    return new FileImageRequest_MembersInjector(defaultFileImageProvider, iconDecorateFunctionCreatorProvider, bigIconDecorateFunctionCreatorProvider, logoDecorateFunctionCreatorProvider, appIconsProvider, fileImageLoaderProvider);
  }

  @Override
  public void injectMembers(FileImageRequest instance) {
    // A null request throws before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed to DoubleCheck.a here rather than its get() result, and the
    // same holds for the next three lines. This is the difference from how appIconsProvider and
    // fileImageLoader are filled below.
    instance.defaultFileImageProvider = DoubleCheck.a(defaultFileImageProvider);
    instance.iconDecorateFunctionCreator = DoubleCheck.a(iconDecorateFunctionCreatorProvider);
    instance.bigIconDecorateFunctionCreator = DoubleCheck.a(bigIconDecorateFunctionCreatorProvider);
    instance.logoDecorateFunctionCreator = DoubleCheck.a(logoDecorateFunctionCreatorProvider);
    // These two dependencies are resolved now with get(), once per injectMembers call.
    instance.appIconsProvider = appIconsProvider.get();
    instance.fileImageLoader = fileImageLoaderProvider.get();
  }
}
