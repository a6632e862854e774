/*
 * Dagger members injector that fills the fileSystemProvider field of a RoboFormSearchEngine from a
 * Provider. It keeps the Provider rather than a value, so get is called again on every
 * injectMembers call.
 */
package com.evvitia.roboform.search.engine;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoboFormSearchEngine_MembersInjector
    implements MembersInjector<RoboFormSearchEngine> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  public RoboFormSearchEngine_MembersInjector(Provider<FileSystemProvider> fileSystemProvider) {
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<RoboFormSearchEngine> create(
      Provider<FileSystemProvider> fileSystemProvider) {
    return new RoboFormSearchEngine_MembersInjector(fileSystemProvider);
  }

  @Override
  public void injectMembers(RoboFormSearchEngine instance) {
    // A null target fails at once with a NullPointerException, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
