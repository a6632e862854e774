/*
 * Produces Downloads by passing the Context from its provider to
 * WebDownloadModule.createDownloads, asking for a fresh Context on each get call. The static
 * create method only wraps the constructor.
 */
package com.evvitia.roboform.web.download;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebDownloadModule_ProvideDownloadsFactory implements Factory<Downloads> {
  private final WebDownloadModule module;

  private final Provider<Context> contextProvider;

  public WebDownloadModule_ProvideDownloadsFactory(WebDownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Downloads get() {
    Downloads provided = module.createDownloads(contextProvider.get());
    // If the module method returns null, this throws a NullPointerException with the message
    // shown, instead of returning null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Downloads> create(WebDownloadModule module,
      Provider<Context> contextProvider) {
    return new WebDownloadModule_ProvideDownloadsFactory(module, contextProvider);
  }
}
