/*
 * Fills the fileSystemProvider field of a SharedFolderCreateDialog from a provider. The provider
 * is asked again on every injectMembers call, so repeated injection can replace the instance the
 * dialog holds.
 */
package com.evvitia.roboform.sharing.dialog;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedFolderCreateDialog_MembersInjector implements MembersInjector<SharedFolderCreateDialog> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  public SharedFolderCreateDialog_MembersInjector(Provider<FileSystemProvider> fileSystemProvider) {  
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public void injectMembers(SharedFolderCreateDialog instance) {  
    // A null dialog fails at once with a descriptive NullPointerException rather than at the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileSystemProvider = fileSystemProvider.get();
  }

  public static MembersInjector<SharedFolderCreateDialog> create(Provider<FileSystemProvider> fileSystemProvider) {
    return new SharedFolderCreateDialog_MembersInjector(fileSystemProvider);
  }
}
