/*
 * Supplies a DrawableSharingDecorator by calling provideDrawableSharingDecorator on the
 * FileImageDecoratorModule its field holds, passing the Context read from its provider. A null
 * result from the module is turned into a NullPointerException, and nothing is cached between
 * calls.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.decorators.DrawableSharingDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideDrawableSharingDecoratorFactory implements Factory<DrawableSharingDecorator> {
  private final FileImageDecoratorModule module;

  private final Provider<Context> contextProvider;

  public FileImageModule_ProvideDrawableSharingDecoratorFactory(FileImageDecoratorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrawableSharingDecorator get() {
    DrawableSharingDecorator provided = module.provideDrawableSharingDecorator(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Stores the arguments as they are. The Context provider is not read until get() runs.
   */
  public static Factory<DrawableSharingDecorator> create(FileImageDecoratorModule module,
      Provider<Context> contextProvider) {
    return new FileImageModule_ProvideDrawableSharingDecoratorFactory(module, contextProvider);
  }
}
