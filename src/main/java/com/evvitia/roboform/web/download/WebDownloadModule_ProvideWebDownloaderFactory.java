/*
 * Produces a WebDownloader by fetching a Context and a Downloads from their providers and passing
 * both to WebDownloadModule.createWebDownloader.
 */
package com.evvitia.roboform.web.download;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebDownloadModule_ProvideWebDownloaderFactory implements Factory<WebDownloader> {
  private final WebDownloadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Downloads> downloadsProvider;

  public WebDownloadModule_ProvideWebDownloaderFactory(WebDownloadModule module,
      Provider<Context> contextProvider, Provider<Downloads> downloadsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadsProvider = downloadsProvider;
  }

  @Override
  public WebDownloader get() {
    // Arguments are evaluated left to right, so the Context provider is queried before the
    // Downloads provider on every call.
    WebDownloader provided = module.createWebDownloader(contextProvider.get(), downloadsProvider.get());
    // A null result from the module fails here with a NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static shorthand for the constructor with the same three arguments.
   */
  public static Factory<WebDownloader> create(WebDownloadModule module,
      Provider<Context> contextProvider, Provider<Downloads> downloadsProvider) {
    return new WebDownloadModule_ProvideWebDownloaderFactory(module, contextProvider, downloadsProvider);
  }
}
