/*
 * Fills the context, fileSystemProvider and identityTabController fields of a
 * CreateIdentityPresenter that already exists, using three Dagger Providers. The constructor and
 * create only store the providers. Each injectMembers call queries all three afresh, in a fixed
 * order.
 */
package com.evvitia.roboform.filefragments.identity.mvp;

import android.content.Context;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateIdentityPresenter_MembersInjector
        implements MembersInjector<CreateIdentityPresenter> {

    private final Provider<Context> contextProvider;
    private final Provider<FileSystemProvider> fileSystemProvider;
    private final Provider<IdentityTabController> tabControllerProvider;

    public CreateIdentityPresenter_MembersInjector(
            Provider<Context> contextProvider, Provider<FileSystemProvider> fileSystemProvider, Provider<IdentityTabController> tabControllerProvider) {
        this.contextProvider = contextProvider;
        this.fileSystemProvider = fileSystemProvider;
        this.tabControllerProvider = tabControllerProvider;
    }

    public static MembersInjector<CreateIdentityPresenter> create(
            Provider<Context> contextProvider, Provider<FileSystemProvider> fileSystemProvider, Provider<IdentityTabController> tabControllerProvider) {
        return new CreateIdentityPresenter_MembersInjector(contextProvider, fileSystemProvider, tabControllerProvider);
    }

    @Override
    public void injectMembers(CreateIdentityPresenter instance) {
        // A null presenter throws before any provider is queried, so no provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are set in the order context, file system provider, tab controller. If a
            // later provider throws, the fields set before it keep their new values.
            instance.context = contextProvider.get();
            instance.fileSystemProvider = fileSystemProvider.get();
            instance.identityTabController = tabControllerProvider.get();
        }
    }
}
