/*
 * Binds views for EmergencyDownloadTestatorDataViewHolder by returning a new
 * EmergencyDownloadTestatorDataViewHolderUnbinder built from the target, finder and source.
 */
package com.evvitia.roboform.emergency.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmergencyDownloadTestatorDataViewHolder_ViewBinder implements ViewBinder<EmergencyDownloadTestatorDataViewHolder> {
  @Override public Unbinder bind(Finder finder, EmergencyDownloadTestatorDataViewHolder target, Object source) {
    return new EmergencyDownloadTestatorDataViewHolderUnbinder<>(target, finder, source);
  }
}
