/*
 * Supplies a SecurityCenterAllTabPresenter with an Android Context, a PasswordAudit and a
 * TabControl, each pulled from its own provider when injectMembers runs. The three fields are
 * written directly, in that order, so the presenter must expose them to this package.
 */
package com.evvitia.roboform.tools.securecenter.mvp;

import android.content.Context;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCenterAllTabPresenter_MembersInjector implements MembersInjector<SecurityCenterAllTabPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<PasswordAudit> passwordAuditProvider;

  private final Provider<TabControl> tabControlProvider;

  public SecurityCenterAllTabPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<PasswordAudit> passwordAuditProvider, Provider<TabControl> tabControlProvider) {
    // The providers are only stored here; none is queried until a presenter is injected.
    this.contextProvider = contextProvider;
    this.passwordAuditProvider = passwordAuditProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<SecurityCenterAllTabPresenter> create(
      Provider<Context> contextProvider, Provider<PasswordAudit> passwordAuditProvider,
      Provider<TabControl> tabControlProvider) {
    return new SecurityCenterAllTabPresenter_MembersInjector(contextProvider, passwordAuditProvider, tabControlProvider);
  }

  @Override
  public void injectMembers(SecurityCenterAllTabPresenter instance) {
    if (instance == null) {
      // Rejects a null presenter before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a later get throws, context stays set while the remaining fields keep their earlier
    // values.
    instance.context = contextProvider.get();
    instance.passwordAudit = passwordAuditProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}
