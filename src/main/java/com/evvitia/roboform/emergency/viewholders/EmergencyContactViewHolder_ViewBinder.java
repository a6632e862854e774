/*
 * Binds views for EmergencyContactViewHolder by returning a new EmergencyContactViewHolderUnbinder
 * built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyContactViewHolder_ViewBinder implements ViewBinder<EmergencyContactViewHolder> {
  @Override public Unbinder bind(Finder finder, EmergencyContactViewHolder target, Object source) {
    return new EmergencyContactViewHolderUnbinder<>(target, finder, source);
  }
}
