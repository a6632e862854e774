/*
 * Binds views for PasswordAuditActivity: each bind call builds a new unbinder from the target,
 * finder and source and returns it.
 */
package com.evvitia.roboform.passwordaudit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordAuditActivity_ViewBinder implements ViewBinder<PasswordAuditActivity> {
  @Override
  public Unbinder bind(Finder finder, PasswordAuditActivity target, Object source) {
    return new PasswordAuditActivityUnbinder<>(target, finder, source);
  }
}
