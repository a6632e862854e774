/*
 * Produces a DefaultFileImageProvider from FileImageModule. Each get() takes the Context from its
 * provider, passes it to provideDefaultFileImageProvider, which constructs a new provider around
 * that context, and rejects a null result. No instance is kept here.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideDefaultFileImageProviderFactory implements Factory<DefaultFileImageProvider> {
  private final FileImageModule module;

  private final Provider<Context> contextProvider;

  public FileImageModule_ProvideDefaultFileImageProviderFactory(FileImageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultFileImageProvider get() {
    // The Context is looked up on every get(), so it is whatever the Context provider returns at
    // that moment.
    DefaultFileImageProvider provided = module.provideDefaultFileImageProvider(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<DefaultFileImageProvider> create(FileImageModule module,
      Provider<Context> contextProvider) {
    return new FileImageModule_ProvideDefaultFileImageProviderFactory(module, contextProvider);
  }
}
