/*
 * Yields a FileSystemProvider by passing the Context from contextProvider to
 * FileSystemModule.getProvider on every get() call and rejecting a null result. Only the module
 * and provider references are kept at construction.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileSystemModule_ProvideFileSystemProviderFactory implements Factory<FileSystemProvider> {
  private final FileSystemModule module;

  private final Provider<Context> contextProvider;

  public FileSystemModule_ProvideFileSystemProviderFactory(FileSystemModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileSystemProvider get() {
    // The Context is looked up again on each call. Whether callers share one FileSystemProvider
    // depends on getProvider alone.
    FileSystemProvider provider = module.getProvider(contextProvider.get());
    // A null result throws a NullPointerException with this message.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  public static Factory<FileSystemProvider> create(FileSystemModule module,
      Provider<Context> contextProvider) {
    return new FileSystemModule_ProvideFileSystemProviderFactory(module, contextProvider);
  }
}
