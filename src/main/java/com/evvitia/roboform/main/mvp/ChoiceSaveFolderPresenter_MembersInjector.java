/*
 * Sets the fileSystemProvider field of an existing ChoiceSaveFolderPresenter from a stored
 * provider. Resolution waits until injectMembers runs, once for each presenter passed in.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceSaveFolderPresenter_MembersInjector implements MembersInjector<ChoiceSaveFolderPresenter> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  public ChoiceSaveFolderPresenter_MembersInjector(Provider<FileSystemProvider> fileSystemProvider) {
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<ChoiceSaveFolderPresenter> create(Provider<FileSystemProvider> fileSystemProvider) {
    return new ChoiceSaveFolderPresenter_MembersInjector(fileSystemProvider);
  }

  @Override
  public void injectMembers(ChoiceSaveFolderPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The injected field shares its name with the Provider field of this class, but it receives
    // the resolved FileSystemProvider, not the Provider wrapper.
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
