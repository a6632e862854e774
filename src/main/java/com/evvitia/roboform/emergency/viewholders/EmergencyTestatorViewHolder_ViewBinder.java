/*
 * Binds views for EmergencyTestatorViewHolder by returning a new
 * EmergencyTestatorViewHolderUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyTestatorViewHolder_ViewBinder implements ViewBinder<EmergencyTestatorViewHolder> {
  @Override public Unbinder bind(Finder finder, EmergencyTestatorViewHolder target, Object source) {
    return new EmergencyTestatorViewHolderUnbinder<>(target, finder, source);
  }
}
