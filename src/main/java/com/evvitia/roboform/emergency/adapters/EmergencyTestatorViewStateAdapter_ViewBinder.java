/*
 * Binds views for EmergencyTestatorViewStateAdapter by returning a new
 * EmergencyTestatorViewStateAdapterUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyTestatorViewStateAdapter_ViewBinder implements ViewBinder<EmergencyTestatorViewStateAdapter> {
  @Override public Unbinder bind(Finder finder, EmergencyTestatorViewStateAdapter target, Object source) {
    return new EmergencyTestatorViewStateAdapterUnbinder<>(target, finder, source);
  }
}
