/*
 * Dagger members injector for FileRenameDialog. On each injectMembers() call it fills the dialog's
 * fileSystemProvider field from the wrapped Provider, and it throws on a null target.
 */
package com.evvitia.roboform.dialog;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileRenameDialog_MembersInjector implements MembersInjector<FileRenameDialog> {
    private final Provider<FileSystemProvider> fileSystemProvider;

    public FileRenameDialog_MembersInjector(Provider<FileSystemProvider> provider) {
        this.fileSystemProvider = provider;
    }

    public static MembersInjector<FileRenameDialog> create(Provider<FileSystemProvider> provider) {
        return new FileRenameDialog_MembersInjector(provider);
    }

    @Override
    public void injectMembers(FileRenameDialog target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The value is fetched at injection time, and the Provider's scope decides whether
            // dialogs share it.
            target.fileSystemProvider = this.fileSystemProvider.get();
        }
    }
}
