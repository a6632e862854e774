/*
 * Fills the context, fileSystemProvider and identityRepository fields of an IdentityPresenter that
 * already exists, using three Dagger Providers. The constructor and create only store them. Each
 * injectMembers call queries all three again, so scoping is decided by the providers themselves.
 */
package com.evvitia.roboform.filefragments.identity.mvp;

import android.content.Context;

import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityPresenter_MembersInjector
        implements MembersInjector<IdentityPresenter> {

    private final Provider<Context> contextProvider;
    private final Provider<FileSystemProvider> fileSystemProvider;
    private final Provider<IdentityRepository> identityRepositoryProvider;

    public IdentityPresenter_MembersInjector(
            Provider<Context> contextProvider, Provider<FileSystemProvider> fileSystemProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.identityRepositoryProvider = identityRepositoryProvider;
    }

    public static MembersInjector<IdentityPresenter> create(
            Provider<Context> contextProvider, Provider<FileSystemProvider> fileSystemProvider, Provider<IdentityRepository> identityRepositoryProvider) {
        return new IdentityPresenter_MembersInjector(contextProvider, fileSystemProvider, identityRepositoryProvider);
    }

    @Override
    public void injectMembers(IdentityPresenter instance) {
        // A null presenter throws a NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are set in the order context, file system provider, repository. If one
            // get throws, the fields assigned before it stay set.
            instance.context = contextProvider.get();
            instance.fileSystemProvider = fileSystemProvider.get();
            instance.identityRepository = identityRepositoryProvider.get();
        }
    }
}
