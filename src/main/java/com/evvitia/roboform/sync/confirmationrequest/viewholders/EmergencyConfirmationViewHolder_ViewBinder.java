/*
 * Implements Butter Knife's ViewBinder for EmergencyConfirmationViewHolder by handing each bind
 * request to a new EmergencyConfirmationViewHolder_ViewBinding.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyConfirmationViewHolder_ViewBinder implements ViewBinder<EmergencyConfirmationViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EmergencyConfirmationViewHolder target, Object source) {
    // Argument order changes here: the binding constructor takes target, finder, source, while
    // bind receives finder first.
    return new EmergencyConfirmationViewHolder_ViewBinding(target, finder, source);
  }
}
