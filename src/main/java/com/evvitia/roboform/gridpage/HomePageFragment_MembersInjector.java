/*
 * Sets a HomePageFragment's fileSystemProvider2 field from a FileSystemProvider supplier; create
 * or the constructor captures the supplier, and injectMembers copies a value into each fragment
 * passed to it.
 */
package com.evvitia.roboform.gridpage;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<FileSystemProvider> fileSystemProvider;

  public HomePageFragment_MembersInjector(Provider<FileSystemProvider> fileSystemProvider) {
    // This check runs only when Java assertions are enabled.
    assert fileSystemProvider != null;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<FileSystemProvider> fileSystemProvider) {
    return new HomePageFragment_MembersInjector(fileSystemProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supplier's get() is called again on every injection, so the supplier decides whether
    // fragments share one instance.
    instance.fileSystemProvider2 = fileSystemProvider.get();
  }
}
