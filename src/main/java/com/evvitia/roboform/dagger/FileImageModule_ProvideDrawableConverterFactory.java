/*
 * Supplies a DrawableConverter with no inputs. Each get() calls provideDrawableConverter, which
 * builds a new converter, and throws NullPointerException if the module returns null.
 */
package com.evvitia.roboform.dagger;

import com.evvitia.roboform.services.fileimage.decorators.DrawableConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileImageModule_ProvideDrawableConverterFactory implements Factory<DrawableConverter> {
  private final FileImageModule module;

  public FileImageModule_ProvideDrawableConverterFactory(FileImageModule module) {
    this.module = module;
  }

  @Override
  public DrawableConverter get() {
    DrawableConverter provided = module.provideDrawableConverter();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DrawableConverter> create(FileImageModule module) {
    return new FileImageModule_ProvideDrawableConverterFactory(module);
  }
}
