/*
 * Dagger members injector that sets a ReorderHomeIconsActivity's fileSystemProvider field from a
 * Provider, calling get() once per injectMembers call.
 */
package com.evvitia.roboform.gridpage;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReorderHomeIconsActivity_MembersInjector implements MembersInjector<ReorderHomeIconsActivity> {
  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  public ReorderHomeIconsActivity_MembersInjector(Provider<FileSystemProvider> fileSystemProviderProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails later, with a
    // NullPointerException at injectMembers.
    assert fileSystemProviderProvider != null;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
  }

  public static MembersInjector<ReorderHomeIconsActivity> create(Provider<FileSystemProvider> fileSystemProviderProvider) {
    return new ReorderHomeIconsActivity_MembersInjector(fileSystemProviderProvider);
  }

  @Override
  public void injectMembers(ReorderHomeIconsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any value already in the field.
    instance.fileSystemProvider = fileSystemProviderProvider.get();
  }
}
