/*
 * Binds views for EmergencyUpdateContactFragment by returning a new
 * EmergencyUpdateContactFragmentUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyUpdateContactFragment_ViewBinder implements ViewBinder<EmergencyUpdateContactFragment> {
  @Override public Unbinder bind(Finder finder, EmergencyUpdateContactFragment target, Object source) {
    return new EmergencyUpdateContactFragmentUnbinder<>(target, finder, source);
  }
}
