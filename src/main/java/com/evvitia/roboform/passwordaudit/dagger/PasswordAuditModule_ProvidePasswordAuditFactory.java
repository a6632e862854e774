/*
 * Supplies PasswordAudit from a PasswordAuditModule for Dagger. Each get asks the module again, so
 * with the module shown every call yields a new PasswordAuditImpl. Preconditions.checkNotNull
 * rejects a null result by throwing with the given message.
 */
package com.evvitia.roboform.passwordaudit.dagger;

import com.evvitia.roboform.passwordaudit.api.PasswordAudit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordAuditModule_ProvidePasswordAuditFactory implements Factory<PasswordAudit> {
  private final PasswordAuditModule module;

  public PasswordAuditModule_ProvidePasswordAuditFactory(PasswordAuditModule module) {
    this.module = module;
  }

  @Override
  public PasswordAudit get() {
    PasswordAudit provided = module.providePasswordAudit();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PasswordAudit> create(PasswordAuditModule module) {
    return new PasswordAuditModule_ProvidePasswordAuditFactory(module);
  }
}
