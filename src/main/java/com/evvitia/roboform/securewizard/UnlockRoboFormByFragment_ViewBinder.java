/*
 * Implements ButterKnife's ViewBinder for UnlockRoboFormByFragment by passing target, finder and
 * source to a new UnlockRoboFormByFragmentUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.securewizard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnlockRoboFormByFragment_ViewBinder implements ViewBinder<UnlockRoboFormByFragment> {
  @Override
  public Unbinder bind(Finder finder, UnlockRoboFormByFragment target,
                              Object source) {
    return new UnlockRoboFormByFragmentUnbinder<>(target, finder, source);
  }
}
