/*
 * Supplies a FileImageService by giving FileImageModule.provideFileImageService a Context, a
 * FileImageCache and a FileImageDownloadService, each taken from its provider at call time.
 * Construction only stores the module and the three providers. Every lookup happens inside get(),
 * so the providers need not be able to produce anything until the first request.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageDownloadService;
import com.evvitia.roboform.services.fileimage.FileImageService;

import unnamed.FileImageCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideFileImageServiceFactory implements Factory<FileImageService> {
  private final FileImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileImageCache> cacheProvider;

  private final Provider<FileImageDownloadService> downloadServiceProvider;

  public FileImageModule_ProvideFileImageServiceFactory(FileImageModule module,
      Provider<Context> contextProvider,
      Provider<FileImageCache> cacheProvider,
      Provider<FileImageDownloadService> downloadServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  @Override
  public FileImageService get() {
    // The providers are called left to right on every get(). The cache the service receives is
    // whatever cacheProvider returns at that moment, so sharing one cache depends on how that
    // provider is scoped.
    FileImageService service = module.provideFileImageService(contextProvider.get(), cacheProvider.get(), downloadServiceProvider.get());
    // A null service fails fast with a NullPointerException and this message.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static Factory<FileImageService> create(FileImageModule module,
      Provider<Context> contextProvider,
      Provider<FileImageCache> cacheProvider,
      Provider<FileImageDownloadService> downloadServiceProvider) {
    return new FileImageModule_ProvideFileImageServiceFactory(module, contextProvider, cacheProvider, downloadServiceProvider);
  }
}
