/*
 * Binds views for ReusedViewHolder: each bind call builds a fresh unbinder from the target, finder
 * and source and returns it.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReusedViewHolder_ViewBinder implements ViewBinder<ReusedViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReusedViewHolder target, Object source) {
    return new ReusedViewHolderUnbinder<>(target, finder, source);
  }
}
