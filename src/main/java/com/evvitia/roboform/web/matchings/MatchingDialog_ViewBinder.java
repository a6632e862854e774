/*
 * Binds the views of a MatchingDialog by returning a new MatchingDialogUnbinder built from the
 * target, finder and source on each call.
 */
package com.evvitia.roboform.web.matchings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchingDialog_ViewBinder implements ViewBinder<MatchingDialog> {
  @Override
  public Unbinder bind(Finder finder, MatchingDialog target, Object source) {
    return new MatchingDialogUnbinder<>(target, finder, source);
  }
}
