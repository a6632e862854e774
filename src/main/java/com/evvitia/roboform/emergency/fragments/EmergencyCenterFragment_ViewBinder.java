/*
 * Binds views for EmergencyCenterFragment by returning a new EmergencyCenterFragmentUnbinder built
 * from the target, finder and source.
 */
package com.evvitia.roboform.emergency.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyCenterFragment_ViewBinder implements ViewBinder<EmergencyCenterFragment> {
  @Override public Unbinder bind(Finder finder, EmergencyCenterFragment target, Object source) {
    return new EmergencyCenterFragmentUnbinder<>(target, finder, source);
  }
}
