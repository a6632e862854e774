/*
 * Implements ButterKnife's ViewBinder for EncryptCredentialsFragment by handing the target, finder
 * and source to a new EncryptCredentialsFragmentUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.setup.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EncryptCredentialsFragment_ViewBinder implements ViewBinder<EncryptCredentialsFragment> {
  @Override
  public Unbinder bind(Finder finder, EncryptCredentialsFragment target,
                              Object source) {
    return new EncryptCredentialsFragmentUnbinder<>(target, finder, source);
  }
}
