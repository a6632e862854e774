/*
 * Binds views for WeakGroupTitleViewHolder: each bind call constructs a new unbinder from the
 * target, finder and source and returns it.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeakGroupTitleViewHolder_ViewBinder implements ViewBinder<WeakGroupTitleViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WeakGroupTitleViewHolder target, Object source) {
    return new WeakGroupTitleViewHolderUnbinder<>(target, finder, source);
  }
}
