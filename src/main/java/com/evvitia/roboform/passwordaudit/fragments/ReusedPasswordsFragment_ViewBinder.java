/*
 * Binds views for ReusedPasswordsFragment: each bind call constructs a fresh unbinder from the
 * target, finder and source and returns it.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReusedPasswordsFragment_ViewBinder implements ViewBinder<ReusedPasswordsFragment> {
  @Override
  public Unbinder bind(Finder finder, ReusedPasswordsFragment target, Object source) {
    return new ReusedPasswordsFragmentUnbinder<>(target, finder, source);
  }
}
