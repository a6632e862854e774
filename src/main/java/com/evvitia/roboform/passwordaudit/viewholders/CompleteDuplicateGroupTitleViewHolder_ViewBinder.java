/*
 * Binds views for CompleteDuplicateGroupTitleViewHolder: each bind call constructs a fresh
 * unbinder from the target, finder and source and returns it to the caller.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompleteDuplicateGroupTitleViewHolder_ViewBinder implements ViewBinder<CompleteDuplicateGroupTitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CompleteDuplicateGroupTitleViewHolder target, Object source) {
    return new CompleteDuplicateGroupTitleViewHolderUnbinder<>(target, finder, source);
  }
}
