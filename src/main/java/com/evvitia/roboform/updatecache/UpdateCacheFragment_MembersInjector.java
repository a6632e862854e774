/*
 * Fills the two injected fields of an UpdateCacheFragment from providers. create wraps the
 * providers, and injectMembers pulls one value from each and assigns it directly to the fragment's
 * fields.
 */
package com.evvitia.roboform.updatecache;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCacheFragment_MembersInjector implements MembersInjector<UpdateCacheFragment> {
  private final Provider<UpdateCacheFragmentCallbacks> callbacksProvider;
  private final Provider<FileSystemProvider> fileSystemProvider;

  public UpdateCacheFragment_MembersInjector(
      Provider<UpdateCacheFragmentCallbacks> callbacksProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    this.callbacksProvider = callbacksProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<UpdateCacheFragment> create(
      Provider<UpdateCacheFragmentCallbacks> callbacksProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    return new UpdateCacheFragment_MembersInjector(callbacksProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(UpdateCacheFragment instance) {
    // A null fragment fails fast with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether fragments share an instance depends on how the
    // provider is scoped.
    instance.callbacks = callbacksProvider.get();
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
