/*
 * Binds the views of a MatchingItemViewHolder: every bind call creates and returns a new
 * MatchingItemViewHolderUnbinder from the target, finder and source.
 */
package com.evvitia.roboform.web.matchings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchingItemViewHolder_ViewBinder implements ViewBinder<MatchingItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MatchingItemViewHolder target, Object source) {
    return new MatchingItemViewHolderUnbinder<>(target, finder, source);
  }
}
