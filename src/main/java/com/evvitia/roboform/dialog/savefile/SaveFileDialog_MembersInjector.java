/*
 * Fills a SaveFileDialog's password audit, file system, restriction and tab control fields from
 * four providers; the static create method only wraps the constructor, and injectMembers does the
 * work each time it is called.
 */
package com.evvitia.roboform.dialog.savefile;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveFileDialog_MembersInjector implements MembersInjector<SaveFileDialog> {

    private final Provider<PasswordAudit> passwordAudit;
    private final Provider<FileSystemProvider> fileSystemProvider;
    private final Provider<RestrictionManager> restrictionManager;
    private final Provider<TabControl> tabControl;

    /**
     * Nothing is fetched here; the providers are stored and read only in injectMembers.
     */
    public SaveFileDialog_MembersInjector(
            Provider<PasswordAudit> passwordAudit,
            Provider<FileSystemProvider> fileSystemProvider,
            Provider<RestrictionManager> restrictionManager,
            Provider<TabControl> tabControl
    ) {
        this.passwordAudit = passwordAudit;
        this.fileSystemProvider = fileSystemProvider;
        this.restrictionManager = restrictionManager;
        this.tabControl = tabControl;
    }

    public static MembersInjector<SaveFileDialog> create(
            Provider<PasswordAudit> passwordAudit,
            Provider<FileSystemProvider> fileSystemProvider,
            Provider<RestrictionManager> restrictionManager,
            Provider<TabControl> tabControl) {
        return new SaveFileDialog_MembersInjector(
                passwordAudit,
                fileSystemProvider,
                restrictionManager,
                tabControl);
    }

    @Override
    public void injectMembers(SaveFileDialog instance) {
        // A null dialog is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each provider's get is called once per injection, in the order shown, so a provider that
        // throws leaves the fields after it unset.
        instance.passwordAudit = passwordAudit.get();
        instance.fileSystemProvider = fileSystemProvider.get();
        instance.restrictionManager = restrictionManager.get();
        instance.tabControl = tabControl.get();
    }
}
