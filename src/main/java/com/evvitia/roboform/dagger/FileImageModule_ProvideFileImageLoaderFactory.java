/*
 * Builds a FileImageLoader on each get() call by taking a Context and a FileImageDownloadService
 * from their providers and passing both to FileImageDecoratorModule.provideFileImageLoader. The
 * constructor and create only store the three references, so no provider is touched until get()
 * runs.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageDownloadService;
import com.evvitia.roboform.services.fileimage.FileImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideFileImageLoaderFactory implements Factory<FileImageLoader> {
  private final FileImageDecoratorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileImageDownloadService> downloadServiceProvider;

  public FileImageModule_ProvideFileImageLoaderFactory(FileImageDecoratorModule module,
      Provider<Context> contextProvider,
      Provider<FileImageDownloadService> downloadServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  @Override
  public FileImageLoader get() {
    // Both providers are asked again on every call, context first, so whether the loader or its
    // inputs are shared is decided by the module method and the providers, not by this factory.
    FileImageLoader loader = module.provideFileImageLoader(contextProvider.get(), downloadServiceProvider.get());
    // A null loader stops here with a NullPointerException carrying this message instead of being
    // injected.
    Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
    return loader;
  }

  public static Factory<FileImageLoader> create(FileImageDecoratorModule module,
      Provider<Context> contextProvider,
      Provider<FileImageDownloadService> downloadServiceProvider) {
    return new FileImageModule_ProvideFileImageLoaderFactory(module, contextProvider, downloadServiceProvider);
  }
}
