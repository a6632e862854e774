/*
 * Implements ButterKnife's ViewBinder for CongratulationsFragment by passing target, finder and
 * source to a new CongratulationsFragmentUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.setup.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CongratulationsFragment_ViewBinder implements ViewBinder<CongratulationsFragment> {
  @Override
  public Unbinder bind(Finder finder, CongratulationsFragment target,
                              Object source) {
    return new CongratulationsFragmentUnbinder<>(target, finder, source);
  }
}
