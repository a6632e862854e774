/*
 * Adapts FileImageModule.provideAppIconsProvider to Dagger's Factory interface. Each get() reads
 * the Context provider, asks the module for an AppIconsProvider and rejects a null result. Nothing
 * is cached here, and the module builds a new object on every call.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.providers.AppIconsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideAppIconsProviderFactory implements Factory<AppIconsProvider> {
  private final FileImageModule module;

  private final Provider<Context> contextProvider;

  public FileImageModule_ProvideAppIconsProviderFactory(FileImageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppIconsProvider get() {
    AppIconsProvider provided = module.provideAppIconsProvider(contextProvider.get());
    // Throws NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<AppIconsProvider> create(FileImageModule module, Provider<Context> contextProvider) {
    return new FileImageModule_ProvideAppIconsProviderFactory(module, contextProvider);
  }
}
