/*
 * Binds views for EmergencyContactsFragment by returning a new EmergencyContactsFragmentUnbinder
 * built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyContactsFragment_ViewBinder implements ViewBinder<EmergencyContactsFragment> {
  @Override public Unbinder bind(Finder finder, EmergencyContactsFragment target, Object source) {
    return new EmergencyContactsFragmentUnbinder<>(target, finder, source);
  }
}
