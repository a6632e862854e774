/*
 * Binds views for EmergencyTestatorInfoFragment by returning a new
 * EmergencyTestatorInfoFragmentUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyTestatorInfoFragment_ViewBinder implements ViewBinder<EmergencyTestatorInfoFragment> {
  @Override public Unbinder bind(Finder finder, EmergencyTestatorInfoFragment target, Object source) {
    return new EmergencyTestatorInfoFragmentUnbinder<>(target, finder, source);
  }
}
