/*
 * Dagger members injector for DeleteFileDialog. Each injectMembers() call takes a PasswordAudit
 * and a FileSystemProvider from their Providers and writes them into the dialog's fields.
 */
package com.evvitia.roboform.dialog;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteFileDialog_MembersInjector implements MembersInjector<DeleteFileDialog> {
    private final Provider<PasswordAudit> passwordAuditProvider;
    private final Provider<FileSystemProvider> fileSystemProvider;

    public DeleteFileDialog_MembersInjector(Provider<PasswordAudit> provider, Provider<FileSystemProvider> provider2) {
        this.passwordAuditProvider = provider;
        this.fileSystemProvider = provider2;
    }

    public static MembersInjector<DeleteFileDialog> create(Provider<PasswordAudit> provider, Provider<FileSystemProvider> provider2) {
        return new DeleteFileDialog_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(DeleteFileDialog target) {
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The two values are fetched one after the other on each injection, and each
            // Provider's scope decides whether its instance is shared between dialogs.
            target.passwordAudit = this.passwordAuditProvider.get();
            target.fileSystemProvider = this.fileSystemProvider.get();
        }
    }
}
