/*
 * Binds views for EmergencyTestatorsFragment by returning a new EmergencyTestatorsFragmentUnbinder
 * built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyTestatorsFragment_ViewBinder implements ViewBinder<EmergencyTestatorsFragment> {
  @Override public Unbinder bind(Finder finder, EmergencyTestatorsFragment target, Object source) {
    return new EmergencyTestatorsFragmentUnbinder<>(target, finder, source);
  }
}
