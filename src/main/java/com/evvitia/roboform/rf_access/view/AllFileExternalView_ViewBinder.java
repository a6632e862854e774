/*
 * Implements ButterKnife's ViewBinder for AllFileExternalView, returning a new
 * AllFileExternalViewUnbinder built from the target, finder and source object as its Unbinder.
 */
package com.evvitia.roboform.rf_access.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllFileExternalView_ViewBinder implements ViewBinder<AllFileExternalView> {
  @Override
  public Unbinder bind(Finder finder, AllFileExternalView target, Object source) {
    return new AllFileExternalViewUnbinder<>(target, finder, source);
  }
}
