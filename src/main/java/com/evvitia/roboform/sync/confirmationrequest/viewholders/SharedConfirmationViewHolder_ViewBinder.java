/*
 * Implements Butter Knife's ViewBinder for SharedConfirmationViewHolder, creating a
 * SharedConfirmationViewHolder_ViewBinding whenever views are bound to a holder.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SharedConfirmationViewHolder_ViewBinder implements ViewBinder<SharedConfirmationViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SharedConfirmationViewHolder target, Object source) {
    // Every call yields a separate binding, returned as the Unbinder tied to this target and
    // source.
    return new SharedConfirmationViewHolder_ViewBinding(target, finder, source);
  }
}
