/*
 * Binds views for EmergencyDownloadTestatorDataFragment by returning a new
 * EmergencyDownloadTestatorDataFragmentUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyDownloadTestatorDataFragment_ViewBinder implements ViewBinder<EmergencyDownloadTestatorDataFragment> {
  @Override public Unbinder bind(Finder finder, EmergencyDownloadTestatorDataFragment target, Object source) {
    return new EmergencyDownloadTestatorDataFragmentUnbinder<>(target, finder, source);
  }
}
