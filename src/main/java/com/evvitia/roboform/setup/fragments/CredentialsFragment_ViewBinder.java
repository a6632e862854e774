/*
 * Implements ButterKnife's ViewBinder for CredentialsFragment by handing target, finder and source
 * to a new CredentialsFragmentUnbinder, which is returned as the Unbinder.
 */
package com.evvitia.roboform.setup.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CredentialsFragment_ViewBinder implements ViewBinder<CredentialsFragment> {
  @Override
  public Unbinder bind(Finder finder, CredentialsFragment target,
                              Object source) {
    return new CredentialsFragmentUnbinder<>(target, finder, source);
  }
}
