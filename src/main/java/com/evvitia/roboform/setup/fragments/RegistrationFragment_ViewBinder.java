/*
 * Implements ButterKnife's ViewBinder for RegistrationFragment by handing target, finder and
 * source to a new RegistrationFragmentUnbinder, which is returned as the Unbinder.
 */
package com.evvitia.roboform.setup.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistrationFragment_ViewBinder implements ViewBinder<RegistrationFragment> {
  @Override
  public Unbinder bind(Finder finder, RegistrationFragment target,
                              Object source) {
    return new RegistrationFragmentUnbinder<>(target, finder, source);
  }
}
