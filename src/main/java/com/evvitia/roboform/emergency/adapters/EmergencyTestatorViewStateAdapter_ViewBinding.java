/*
 * Looks up the four views of a testator row inside the source view and stores them in
 * EmergencyTestatorViewStateAdapter's fields; ButterKnife.bind creates this object. unbind sets
 * those fields back to null and may be called only once.
 */
package com.evvitia.roboform.emergency.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EmergencyTestatorViewStateAdapter_ViewBinding implements Unbinder {
  private EmergencyTestatorViewStateAdapter target;

  public EmergencyTestatorViewStateAdapter_ViewBinding(EmergencyTestatorViewStateAdapter target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message. A row layout without these ids therefore fails as soon as the
    // state adapter is constructed.
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", Button.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", Button.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusTextView'", TextView.class);
    // The progress view is required but kept as a plain View, so any widget type fits.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    EmergencyTestatorViewStateAdapter target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then each field is nulled, so the state adapter no
    // longer holds the row's views.
    this.target = null;

    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mStatusTextView = null;
    target.mProgressView = null;
  }
}
