package com.evvitia.roboform.dagger;


import unnamed.FileImageCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the cache under the type FileImageCache. Each get() calls the module,
 * which builds a new FileImageLruCache.
 */
public final class FileImageModule_ProvideFileImageCacheFactory implements Factory<FileImageCache> {
  private final FileImageModule module;

  public FileImageModule_ProvideFileImageCacheFactory(FileImageModule module) {
    this.module = module;
  }

  @Override
  public FileImageCache get() {
    FileImageCache provided = module.provideFileImageCache();
    // A null result fails here with NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FileImageCache> create(FileImageModule module) {
    return new FileImageModule_ProvideFileImageCacheFactory(module);
  }
}
