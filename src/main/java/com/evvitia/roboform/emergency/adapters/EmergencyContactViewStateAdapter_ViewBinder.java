/*
 * Binds views for EmergencyContactViewStateAdapter by returning a new
 * EmergencyContactViewStateAdapterUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyContactViewStateAdapter_ViewBinder implements ViewBinder<EmergencyContactViewStateAdapter> {
  @Override public Unbinder bind(Finder finder, EmergencyContactViewStateAdapter target, Object source) {
    return new EmergencyContactViewStateAdapterUnbinder<>(target, finder, source);
  }
}
