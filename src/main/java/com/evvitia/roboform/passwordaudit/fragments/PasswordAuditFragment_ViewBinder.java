/*
 * Binds views for PasswordAuditFragment: every bind call constructs a new unbinder from the
 * target, finder and source and returns it.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordAuditFragment_ViewBinder implements ViewBinder<PasswordAuditFragment> {
  @Override
  public Unbinder bind(Finder finder, PasswordAuditFragment target, Object source) {
    return new PasswordAuditFragmentUnbinder<>(target, finder, source);
  }
}
