/*
 * Fills the fileSystemProvider field of a StopSharedFolderDialog from a provider. Each call
 * fetches from the provider afresh, so the dialog gets whatever instance the provider returns at
 * that moment.
 */
package com.evvitia.roboform.sharing.dialog;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopSharedFolderDialog_MembersInjector implements MembersInjector<StopSharedFolderDialog> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  public StopSharedFolderDialog_MembersInjector(Provider<FileSystemProvider> fileSystemProvider) {  
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public void injectMembers(StopSharedFolderDialog instance) {  
    // Throws a NullPointerException with an explicit message when given no dialog, before touching
    // any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProvider.get();
  }

  public static MembersInjector<StopSharedFolderDialog> create(Provider<FileSystemProvider> fileSystemProvider) {
    return new StopSharedFolderDialog_MembersInjector(fileSystemProvider);
  }
}
