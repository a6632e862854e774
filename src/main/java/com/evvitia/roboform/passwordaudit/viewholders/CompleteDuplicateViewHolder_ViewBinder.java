/*
 * Binds views for CompleteDuplicateViewHolder: each bind call creates a new unbinder from the
 * target, finder and source and returns it.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteDuplicateViewHolder_ViewBinder implements ViewBinder<CompleteDuplicateViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompleteDuplicateViewHolder target, Object source) {
    return new CompleteDuplicateViewHolderUnbinder<>(target, finder, source);
  }
}
