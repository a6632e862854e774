/*
 * Fills the passwordAudit and tabControl fields of a SecurityCenterReusedTabPresenter from two
 * providers, queried in that order each time injectMembers runs.
 */
package com.evvitia.roboform.tools.securecenter.mvp;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCenterReusedTabPresenter_MembersInjector implements MembersInjector<SecurityCenterReusedTabPresenter> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  private final Provider<TabControl> tabControlProvider;

  public SecurityCenterReusedTabPresenter_MembersInjector(
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<TabControl> tabControlProvider) {
    // Only stores the providers; neither is called until a presenter is injected.
    this.passwordAuditProvider = passwordAuditProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<SecurityCenterReusedTabPresenter> create(
      Provider<PasswordAudit> passwordAuditProvider,
      Provider<TabControl> tabControlProvider) {
    return new SecurityCenterReusedTabPresenter_MembersInjector(passwordAuditProvider, tabControlProvider);
  }

  @Override
  public void injectMembers(SecurityCenterReusedTabPresenter instance) {
    // Checked first so a null presenter triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this get succeeds and the next one throws, passwordAudit stays assigned while tabControl
    // is left unchanged.
    instance.passwordAudit = passwordAuditProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}
