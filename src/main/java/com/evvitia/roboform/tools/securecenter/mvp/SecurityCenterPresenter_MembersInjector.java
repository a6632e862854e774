/*
 * Sets the single passwordAudit field of a SecurityCenterPresenter to whatever the stored provider
 * returns whenever injectMembers is called.
 */
package com.evvitia.roboform.tools.securecenter.mvp;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCenterPresenter_MembersInjector implements MembersInjector<SecurityCenterPresenter> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  public SecurityCenterPresenter_MembersInjector(Provider<PasswordAudit> passwordAuditProvider) {
    this.passwordAuditProvider = passwordAuditProvider;
  }

  public static MembersInjector<SecurityCenterPresenter> create(
      Provider<PasswordAudit> passwordAuditProvider) {
    // Same result as calling the constructor, exposed through the MembersInjector type.
    return new SecurityCenterPresenter_MembersInjector(passwordAuditProvider);
  }

  @Override
  public void injectMembers(SecurityCenterPresenter instance) {
    // Null presenters are refused before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get call is made per presenter, so instance sharing follows the provider's binding.
    instance.passwordAudit = passwordAuditProvider.get();
  }
}
