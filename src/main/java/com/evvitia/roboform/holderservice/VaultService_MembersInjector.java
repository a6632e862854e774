/*
 * Fills VaultService's three injected fields from the providers given at construction. create is a
 * factory over the constructor, and the asserts reject null providers only when assertions are
 * enabled. injectMembers throws NullPointerException for a null instance and otherwise calls get
 * on each provider once per injection. Whether a call returns a new object depends on each
 * provider.
 */
package com.evvitia.roboform.holderservice;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VaultService_MembersInjector implements MembersInjector<VaultService> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<PasswordAudit> passwordAuditProvider;

  public VaultService_MembersInjector(
      Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<PasswordAudit> passwordAuditProvider) {
    assert tabControlProvider != null;
    this.tabControlProvider = tabControlProvider;
    assert restrictionManagerProvider != null;
    this.restrictionManagerProvider = restrictionManagerProvider;
    assert passwordAuditProvider != null;
    this.passwordAuditProvider = passwordAuditProvider;
  }

  public static MembersInjector<VaultService> create(
      Provider<TabControl> tabControlProvider,
      Provider<RestrictionManager> restrictionManagerProvider,
      Provider<PasswordAudit> passwordAuditProvider) {
    return new VaultService_MembersInjector(
        tabControlProvider, restrictionManagerProvider, passwordAuditProvider);
  }

  @Override
  public void injectMembers(VaultService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tabControl = tabControlProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.passwordAudit = passwordAuditProvider.get();
  }
}
