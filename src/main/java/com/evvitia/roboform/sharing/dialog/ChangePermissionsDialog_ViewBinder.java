/*
 * Implements ButterKnife's ViewBinder for ChangePermissionsDialog by passing target, finder and
 * source to a new ChangePermissionsDialogUnbinder and returning it as the Unbinder.
 */
package com.evvitia.roboform.sharing.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePermissionsDialog_ViewBinder implements ViewBinder<ChangePermissionsDialog> {
  @Override
  public Unbinder bind(Finder finder, ChangePermissionsDialog target,
                              Object source) {
    return new ChangePermissionsDialogUnbinder<>(target, finder, source);
  }
}
