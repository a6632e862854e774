/*
 * Dagger members injector that fills the file-system provider field of an HttpAuthDialog through
 * create() and injectMembers().
 */
package com.evvitia.roboform.dialog;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HttpAuthDialog.mFileSystemProvider on every call. The provider's scope decides whether
 * dialogs share one instance.
 */
public final class HttpAuthDialog_MembersInjector implements MembersInjector<HttpAuthDialog> {
    private final Provider<FileSystemProvider> fileSystemProvider;

    public HttpAuthDialog_MembersInjector(Provider<FileSystemProvider> provider) {
        this.fileSystemProvider = provider;
    }

    public static MembersInjector<HttpAuthDialog> create(Provider<FileSystemProvider> provider) {
        return new HttpAuthDialog_MembersInjector(provider);
    }

    @Override
    public void injectMembers(HttpAuthDialog target) {
        // A null target is rejected before the Provider is touched, so no FileSystemProvider is
        // fetched for it.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            target.mFileSystemProvider = this.fileSystemProvider.get();
        }
    }
}
