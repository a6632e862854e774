/*
 * Lets a Dagger component fill the dependency fields of an IdentityFlowPresenter that was built
 * elsewhere. The static create method does the same as calling the constructor directly. All the
 * work happens in injectMembers.
 */
package com.evvitia.roboform.filefragments.identity.mvp;

import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects fileSystemProvider, tabControl and identityTabController into an existing
 * IdentityFlowPresenter. The providers are queried on every injectMembers call, not once at
 * construction.
 */
public final class IdentityFlowPresenter_MembersInjector
        implements MembersInjector<IdentityFlowPresenter> {

    /**
     * Supplies the presenter's fileSystemProvider field. Providers are never null-checked here, so
     * a null one only fails when injectMembers calls get.
     */
    private final Provider<FileSystemProvider> fileSystemProvider;
    private final Provider<TabControl> tabControlProvider;
    private final Provider<IdentityTabController> tabControllerProvider;

    /**
     * The parameter order is the order create passes them in. Mixing up the two tab-related
     * providers would not compile, because their types differ.
     */
    public IdentityFlowPresenter_MembersInjector(Provider<FileSystemProvider> fileSystemProvider,
            Provider<TabControl> tabControlProvider, Provider<IdentityTabController> tabControllerProvider) {
        this.fileSystemProvider = fileSystemProvider;
        this.tabControlProvider = tabControlProvider;
        this.tabControllerProvider = tabControllerProvider;
    }

    public static MembersInjector<IdentityFlowPresenter> create(Provider<FileSystemProvider> fileSystemProvider,
            Provider<TabControl> tabControlProvider, Provider<IdentityTabController> tabControllerProvider) {
        return new IdentityFlowPresenter_MembersInjector(fileSystemProvider, tabControlProvider, tabControllerProvider);
    }

    @Override
    public void injectMembers(IdentityFlowPresenter instance) {
        // A null instance throws before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fields are set in the order file system, tab control, tab controller. If a later
            // get throws, the fields already assigned keep their values.
            instance.fileSystemProvider = fileSystemProvider.get();
            instance.tabControl = tabControlProvider.get();
            instance.identityTabController = tabControllerProvider.get();
        }
    }
}
