/*
 * Produces an IconDecorateFunctionCreator by passing a Context, a DrawableConverter and a
 * DrawableSharingDecorator to FileImageDecoratorModule.provideIconDecorateFunctionCreator. The
 * constructor and the static create method only keep references. The three providers are queried
 * only when get() is called, once each per call. Apart from the module method it calls and the
 * type it returns, it has the same shape as the logo factory in this package.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.decorators.DrawableConverter;
import com.evvitia.roboform.services.fileimage.decorators.DrawableSharingDecorator;
import com.evvitia.roboform.services.fileimage.decorators.IconDecorateFunctionCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideIconDecorateFunctionCreatorFactory implements Factory<IconDecorateFunctionCreator> {
  private final FileImageDecoratorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DrawableConverter> drawableConverterProvider;

  private final Provider<DrawableSharingDecorator> sharingDecoratorProvider;

  public FileImageModule_ProvideIconDecorateFunctionCreatorFactory(FileImageDecoratorModule module,
      Provider<Context> contextProvider,
      Provider<DrawableConverter> drawableConverterProvider,
      Provider<DrawableSharingDecorator> sharingDecoratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.drawableConverterProvider = drawableConverterProvider;
    this.sharingDecoratorProvider = sharingDecoratorProvider;
  }

  @Override
  public IconDecorateFunctionCreator get() {
    // Each get() asks every provider again, in the order context, converter, sharing decorator.
    // The module method runs on every call, so this factory caches no creator of its own.
    IconDecorateFunctionCreator creator = module.provideIconDecorateFunctionCreator(contextProvider.get(), drawableConverterProvider.get(), sharingDecoratorProvider.get());
    // If the module returns null, a NullPointerException with this message is thrown and nothing
    // is returned.
    Preconditions.checkNotNull(creator, "Cannot return null from a non-@Nullable @Provides method");
    return creator;
  }

  /**
   * Equivalent to calling the public constructor with the same three arguments; nothing is
   * resolved yet.
   */
  public static Factory<IconDecorateFunctionCreator> create(FileImageDecoratorModule module,
      Provider<Context> contextProvider,
      Provider<DrawableConverter> drawableConverterProvider,
      Provider<DrawableSharingDecorator> sharingDecoratorProvider) {
    return new FileImageModule_ProvideIconDecorateFunctionCreatorFactory(module, contextProvider, drawableConverterProvider, sharingDecoratorProvider);
  }
}
