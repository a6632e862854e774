/*
 * Implements ButterKnife's ViewBinder for FingerprintExternalView by passing target, finder and
 * source to a new FingerprintExternalViewUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.rf_access.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FingerprintExternalView_ViewBinder implements ViewBinder<FingerprintExternalView> {
  @Override
  public Unbinder bind(Finder finder, FingerprintExternalView target, Object source) {
    return new FingerprintExternalViewUnbinder<>(target, finder, source);
  }
}
