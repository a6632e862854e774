/*
 * Supplies a MatchingsRepository by resolving a FileSystemProvider and giving it to
 * TabModule.createMatchingsRepository. Both steps happen on every get() and not at construction.
 */
package com.evvitia.roboform.main.dagger;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.fillform.MatchingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TabModule_ProvideMatchingsRepositoryFactory implements Factory<MatchingsRepository> {
  private final TabModule module;

  private final Provider<FileSystemProvider> fileSystemProvider;

  public TabModule_ProvideMatchingsRepositoryFactory(TabModule module,
      Provider<FileSystemProvider> fileSystemProvider) {
    this.module = module;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static Factory<MatchingsRepository> create(TabModule module,
      Provider<FileSystemProvider> fileSystemProvider) {
    return new TabModule_ProvideMatchingsRepositoryFactory(module, fileSystemProvider);
  }

  @Override
  public MatchingsRepository get() {
    // A failure or null from fileSystemProvider.get() or the module surfaces here, at the point of
    // request. A null return is turned into a NullPointerException.
    return Preconditions.checkNotNull(module.createMatchingsRepository(fileSystemProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
