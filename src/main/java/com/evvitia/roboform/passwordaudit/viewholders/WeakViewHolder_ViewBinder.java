/*
 * Binds views for WeakViewHolder: each bind call creates a fresh unbinder from the target, finder
 * and source, then returns it.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeakViewHolder_ViewBinder implements ViewBinder<WeakViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WeakViewHolder target, Object source) {
    return new WeakViewHolderUnbinder<>(target, finder, source);
  }
}
