/*
 * Implements Butter Knife's ViewBinder for ConfirmationRequestDialogFragment by creating a fresh
 * ConfirmationRequestDialogFragment_ViewBinding for each bind call.
 */
package com.evvitia.roboform.sync.confirmationrequest.dialogs;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmationRequestDialogFragment_ViewBinder implements ViewBinder<ConfirmationRequestDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ConfirmationRequestDialogFragment target, Object source) {
    // The constructor expects target first, so the bind parameters are reordered rather than
    // passed through as they arrive.
    return new ConfirmationRequestDialogFragment_ViewBinding(target, finder, source);
  }
}
