/*
 * Binds views for WeakPasswordsFragment: each bind call creates a new unbinder from the target,
 * finder and source, and returns it.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeakPasswordsFragment_ViewBinder implements ViewBinder<WeakPasswordsFragment> {
  @Override
  public Unbinder bind(Finder finder, WeakPasswordsFragment target, Object source) {
    return new WeakPasswordsFragmentUnbinder<>(target, finder, source);
  }
}
