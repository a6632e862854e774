/*
 * Implements ButterKnife's ViewBinder for MatchingExternalView, returning a new
 * MatchingExternalViewUnbinder built from the target, finder and source object as its Unbinder.
 */
package com.evvitia.roboform.rf_access.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchingExternalView_ViewBinder implements ViewBinder<MatchingExternalView> {
  @Override
  public Unbinder bind(Finder finder, MatchingExternalView target, Object source) {
    return new MatchingExternalViewUnbinder<>(target, finder, source);
  }
}
