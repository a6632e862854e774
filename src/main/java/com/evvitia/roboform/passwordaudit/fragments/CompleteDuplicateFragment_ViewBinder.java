/*
 * Binds views for CompleteDuplicateFragment: each bind call creates a new unbinder from the
 * target, finder and source, and returns it.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteDuplicateFragment_ViewBinder implements ViewBinder<CompleteDuplicateFragment> {
  @Override
  public Unbinder bind(Finder finder, CompleteDuplicateFragment target, Object source) {
    return new CompleteDuplicateFragmentUnbinder<>(target, finder, source);
  }
}
