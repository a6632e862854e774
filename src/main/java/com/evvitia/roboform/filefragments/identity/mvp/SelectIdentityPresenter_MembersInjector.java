/*
 * Fills the fileSystemProvider and navigationComponentsHolder fields of a SelectIdentityPresenter
 * that already exists, using two Dagger Providers. The constructor and create only store the
 * providers. Each injectMembers call asks both for values, file system first.
 */
package com.evvitia.roboform.filefragments.identity.mvp;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.router.NavigationComponentsHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectIdentityPresenter_MembersInjector
        implements MembersInjector<SelectIdentityPresenter> {

    private final Provider<FileSystemProvider> fileSystemProvider;
    private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

    public SelectIdentityPresenter_MembersInjector(
            Provider<FileSystemProvider> fileSystemProvider, Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
        this.fileSystemProvider = fileSystemProvider;
        this.navigationComponentsHolderProvider =
                navigationComponentsHolderProvider;
    }

    public static MembersInjector<SelectIdentityPresenter> create(
            Provider<FileSystemProvider> fileSystemProvider, Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
        return new SelectIdentityPresenter_MembersInjector(fileSystemProvider, navigationComponentsHolderProvider);
    }

    @Override
    public void injectMembers(SelectIdentityPresenter instance) {
        // A null presenter throws here, so neither provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // If navigationComponentsHolderProvider.get throws after this assignment,
            // fileSystemProvider stays set while the holder field is left unchanged.
            instance.fileSystemProvider = fileSystemProvider.get();
            instance.navigationComponentsHolder = navigationComponentsHolderProvider.get();
        }
    }
}
