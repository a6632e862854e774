/*
 * Gives a SecurityCenterDuplicateTabPresenter its PasswordAudit and FileSystemProvider.
 * injectMembers calls get on two stored providers and assigns the results directly to the
 * presenter's fields.
 */
package com.evvitia.roboform.tools.securecenter.mvp;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCenterDuplicateTabPresenter_MembersInjector implements MembersInjector<SecurityCenterDuplicateTabPresenter> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  /**
   * Despite its name, this field holds a javax.inject Provider that yields a FileSystemProvider,
   * not the FileSystemProvider itself.
   */
  private final Provider<FileSystemProvider> fileSystemProvider;

  public SecurityCenterDuplicateTabPresenter_MembersInjector(
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    // Both providers are stored without checks and only read inside injectMembers.
    this.passwordAuditProvider = passwordAuditProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  public static MembersInjector<SecurityCenterDuplicateTabPresenter> create(
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<FileSystemProvider> fileSystemProvider) {
    return new SecurityCenterDuplicateTabPresenter_MembersInjector(passwordAuditProvider, fileSystemProvider);
  }

  @Override
  public void injectMembers(SecurityCenterDuplicateTabPresenter instance) {
    // A null presenter fails here, before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.passwordAudit = passwordAuditProvider.get();
    // The left side is the presenter's own field and the right side is this injector's provider
    // field of the same name.
    instance.fileSystemProvider = fileSystemProvider.get();
  }
}
