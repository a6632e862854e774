/*
 * Looks up the spinner in the row view when constructed and nulls it on unbind; a second unbind
 * throws because the target reference is cleared the first time.
 */
package com.evvitia.roboform.dialog.fillform;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class FillFormInstanceViewHolder_ViewBinding implements Unbinder {
  private FillFormInstanceViewHolder target;

  public FillFormInstanceViewHolder_ViewBinding(FillFormInstanceViewHolder target, View source) {
    this.target = target;

    // Fails if the row has no spinner with this id.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    FillFormInstanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
  }
}
