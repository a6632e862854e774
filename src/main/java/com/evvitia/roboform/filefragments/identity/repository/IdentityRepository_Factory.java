/*
 * Dagger factory that builds an IdentityRepository on demand from a file system provider and an
 * Android context.
 */
package com.evvitia.roboform.filefragments.identity.repository;

import android.content.Context;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityRepository_Factory implements Factory<IdentityRepository> {
  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  private final Provider<Context> contextProvider;

  public IdentityRepository_Factory(Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<Context> contextProvider) {
    this.fileSystemProviderProvider = fileSystemProviderProvider;
    this.contextProvider = contextProvider;
  }

  public static Factory<IdentityRepository> create(Provider<FileSystemProvider> fileSystemProviderProvider,
      Provider<Context> contextProvider) {
    return new IdentityRepository_Factory(fileSystemProviderProvider, contextProvider);
  }

  @Override
  public IdentityRepository get() {
    // Each call constructs a new repository and asks both providers for their values at that
    // moment, so nothing is cached here and the providers are not touched until get runs.
    return new IdentityRepository(this.fileSystemProviderProvider.get(), this.contextProvider.get());
  }
}
