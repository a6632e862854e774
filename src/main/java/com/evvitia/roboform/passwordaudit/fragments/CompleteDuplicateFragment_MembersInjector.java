/*
 * Injects a PasswordAudit and a FileSystemProvider into CompleteDuplicateFragment from two Dagger
 * Providers. create builds an injector from both providers. Each injectMembers call reads each
 * provider once and writes the results into the fragment's fields, passwordAudit first and then
 * fileSystemProvider.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteDuplicateFragment_MembersInjector
        implements MembersInjector<CompleteDuplicateFragment> {
    private final Provider<PasswordAudit> passwordAuditProvider;
    private final Provider<FileSystemProvider> fileSystemProvider;

    public CompleteDuplicateFragment_MembersInjector(
            Provider<PasswordAudit> passwordAuditProvider,
            Provider<FileSystemProvider> fileSystemProvider) {
        // Both null checks are asserts, so they run only when assertions are enabled.
        assert passwordAuditProvider != null;
        this.passwordAuditProvider = passwordAuditProvider;
        assert fileSystemProvider != null;
        this.fileSystemProvider = fileSystemProvider;
    }

    public static MembersInjector<CompleteDuplicateFragment> create(
            Provider<PasswordAudit> passwordAuditProvider,
            Provider<FileSystemProvider> fileSystemProvider) {
        return new CompleteDuplicateFragment_MembersInjector(passwordAuditProvider, fileSystemProvider);
    }

    @Override
    public void injectMembers(CompleteDuplicateFragment instance) {
        // A null target throws before either provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.passwordAudit = passwordAuditProvider.get();
        // The right-hand fileSystemProvider is this injector's Provider field, and the left-hand
        // one is the fragment's field of the same name.
        instance.fileSystemProvider = fileSystemProvider.get();
    }
}
