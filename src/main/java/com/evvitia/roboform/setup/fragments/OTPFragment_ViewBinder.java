/*
 * Implements ButterKnife's ViewBinder for OTPFragment, returning a new OTPFragmentUnbinder built
 * from the target, finder and source.
 */
package com.evvitia.roboform.setup.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OTPFragment_ViewBinder implements ViewBinder<OTPFragment> {
  @Override
  public Unbinder bind(Finder finder, OTPFragment target, Object source) {
    return new OTPFragmentUnbinder<>(target, finder, source);
  }
}
