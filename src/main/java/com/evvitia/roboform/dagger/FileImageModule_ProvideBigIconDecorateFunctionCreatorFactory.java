/*
 * Supplies a BigIconDecorateFunctionCreator by calling provideBigIconDecorateFunctionCreator on
 * the FileImageDecoratorModule held in its field. Each get() resolves three providers, for
 * Context, DrawableConverter and DrawableSharingDecorator, then passes their values to the module.
 * It throws if the module returns null. Nothing is cached, so whether results repeat depends on
 * the module and on how the three providers are scoped.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.decorators.BigIconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.DrawableConverter;
import com.evvitia.roboform.services.fileimage.decorators.DrawableSharingDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideBigIconDecorateFunctionCreatorFactory implements Factory<BigIconDecorateFunctionCreator> {
  private final FileImageDecoratorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DrawableConverter> drawableConverterProvider;

  private final Provider<DrawableSharingDecorator> drawableSharingDecoratorProvider;

  public FileImageModule_ProvideBigIconDecorateFunctionCreatorFactory(FileImageDecoratorModule module,
      Provider<Context> contextProvider, Provider<DrawableConverter> drawableConverterProvider,
      Provider<DrawableSharingDecorator> drawableSharingDecoratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.drawableConverterProvider = drawableConverterProvider;
    this.drawableSharingDecoratorProvider = drawableSharingDecoratorProvider;
  }

  @Override
  public BigIconDecorateFunctionCreator get() {
    // Java evaluates arguments left to right, so the Context provider is read first and the
    // sharing decorator last. A provider that throws stops the call before the module runs.
    BigIconDecorateFunctionCreator provided = module.provideBigIconDecorateFunctionCreator(contextProvider.get(), drawableConverterProvider.get(), drawableSharingDecoratorProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only wraps the module and providers without reading them, so no dependency is resolved until
   * get() is called.
   */
  public static Factory<BigIconDecorateFunctionCreator> create(FileImageDecoratorModule module,
      Provider<Context> contextProvider, Provider<DrawableConverter> drawableConverterProvider,
      Provider<DrawableSharingDecorator> drawableSharingDecoratorProvider) {
    return new FileImageModule_ProvideBigIconDecorateFunctionCreatorFactory(module, contextProvider, drawableConverterProvider, drawableSharingDecoratorProvider);
  }
}
