package com.evvitia.roboform.dagger;

import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.cache.FileImageCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the cache under the type FileImageCache<FileImageRequest>. Each get() calls the module,
 * which builds a new FileImageLruCache.
 */
public final class FileImageModule_ProvideFileImageCacheFactory implements Factory<FileImageCache<FileImageRequest>> {
  private final FileImageModule module;

  public FileImageModule_ProvideFileImageCacheFactory(FileImageModule module) {
    this.module = module;
  }

  @Override
  public FileImageCache<FileImageRequest> get() {
    FileImageCache<FileImageRequest> provided = module.provideFileImageCache();
    // A null result fails here with NullPointerException.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<FileImageCache<FileImageRequest>> create(FileImageModule module) {
    return new FileImageModule_ProvideFileImageCacheFactory(module);
  }
}
