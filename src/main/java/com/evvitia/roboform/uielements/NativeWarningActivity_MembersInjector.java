/*
 * Dagger members injector that fills the passwordAudit and tabControl fields of a
 * NativeWarningActivity from two providers kept since construction; create is a static factory
 * equal to the constructor.
 */
package com.evvitia.roboform.uielements;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeWarningActivity_MembersInjector implements MembersInjector<NativeWarningActivity> {
  private final Provider<PasswordAudit> passwordAuditProvider;

  private final Provider<TabControl> tabControlProvider;

  public NativeWarningActivity_MembersInjector(Provider<PasswordAudit> passwordAuditProvider,
      Provider<TabControl> tabControlProvider) {
    this.passwordAuditProvider = passwordAuditProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<NativeWarningActivity> create(
      Provider<PasswordAudit> passwordAuditProvider, Provider<TabControl> tabControlProvider) {
    return new NativeWarningActivity_MembersInjector(passwordAuditProvider, tabControlProvider);
  }

  @Override
  public void injectMembers(NativeWarningActivity instance) {
    // A null instance fails here with NullPointerException before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks both providers anew, so instance sharing follows their scoping; the
    // fields are set in declaration order.
    instance.passwordAudit = passwordAuditProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}
