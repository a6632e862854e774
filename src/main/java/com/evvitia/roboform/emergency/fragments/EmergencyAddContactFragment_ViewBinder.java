/*
 * Binds views for EmergencyAddContactFragment by returning a new
 * EmergencyAddContactFragmentUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyAddContactFragment_ViewBinder implements ViewBinder<EmergencyAddContactFragment> {
  @Override public Unbinder bind(Finder finder, EmergencyAddContactFragment target, Object source) {
    return new EmergencyAddContactFragmentUnbinder<>(target, finder, source);
  }
}
