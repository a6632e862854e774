/*
 * Fills a CreateNewFolderDialog's file system and restriction fields from the two providers it was
 * built with; create is a static shorthand for the constructor.
 */
package com.evvitia.roboform.dialog.savefile;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateNewFolderDialog_MembersInjector implements MembersInjector<CreateNewFolderDialog> {

    /**
     * Providers are kept, not their values, so every injectMembers call asks them again; whether
     * that yields a shared object depends on how each provider is set up.
     */
    private final Provider<FileSystemProvider> fileSystemProvider;
    private final Provider<RestrictionManager> restrictionManager;

    public CreateNewFolderDialog_MembersInjector(
            Provider<FileSystemProvider> fileSystemProvider,
            Provider<RestrictionManager> restrictionManager
    ) {
        this.fileSystemProvider = fileSystemProvider;
        this.restrictionManager = restrictionManager;
    }

    public static MembersInjector<CreateNewFolderDialog> create(
                Provider<FileSystemProvider> fileSystemProvider,
                Provider<RestrictionManager> restrictionManager) {

        return new CreateNewFolderDialog_MembersInjector(
                fileSystemProvider,
                restrictionManager);
    }

    @Override
    public void injectMembers(CreateNewFolderDialog instance) {
        // A null dialog is rejected before any field is touched, so no partial injection happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.fileSystemProvider = fileSystemProvider.get();
        instance.restrictionManager = restrictionManager.get();
    }
}
