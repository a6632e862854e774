/*
 * Produces a FileImageDownloadService from FileImageModule. Each get() reads the Context from its
 * provider, has provideFileImageDownloadService build a new service around it, and throws if the
 * module returns null. FileImageModule passes a download service into provideFileImageService, so
 * this factory can feed that binding.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.services.fileimage.FileImageDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileImageModule_ProvideFileImageDownloadServiceFactory implements Factory<FileImageDownloadService> {
  private final FileImageModule module;

  private final Provider<Context> contextProvider;

  public FileImageModule_ProvideFileImageDownloadServiceFactory(FileImageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileImageDownloadService get() {
    // Calls the module on every get(), so two calls yield two separate services unless the
    // component scopes this binding.
    FileImageDownloadService provided = module.provideFileImageDownloadService(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FileImageDownloadService> create(FileImageModule module,
      Provider<Context> contextProvider) {
    return new FileImageModule_ProvideFileImageDownloadServiceFactory(module, contextProvider);
  }
}
