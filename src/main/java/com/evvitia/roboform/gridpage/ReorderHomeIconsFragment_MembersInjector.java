/*
 * Fills the fileSystemProvider field of a ReorderHomeIconsFragment from a Provider each time
 * injectMembers runs; create is a static shortcut for the constructor.
 */
package com.evvitia.roboform.gridpage;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReorderHomeIconsFragment_MembersInjector implements MembersInjector<ReorderHomeIconsFragment> {
    private final Provider<FileSystemProvider> fileSystemProvider;

    public ReorderHomeIconsFragment_MembersInjector(Provider<FileSystemProvider> fileSystemProvider) {
        this.fileSystemProvider = fileSystemProvider;
    }

    public static MembersInjector<ReorderHomeIconsFragment> create(Provider<FileSystemProvider> fileSystemProvider) {
        return new ReorderHomeIconsFragment_MembersInjector(fileSystemProvider);
    }

    @Override
    public void injectMembers(ReorderHomeIconsFragment instance) {
        // A null fragment throws NullPointerException instead of failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call takes a value from get, so whether fragments share one FileSystemProvider
            // depends on the provider's scope.
            instance.fileSystemProvider = this.fileSystemProvider.get();
        }
    }
}
