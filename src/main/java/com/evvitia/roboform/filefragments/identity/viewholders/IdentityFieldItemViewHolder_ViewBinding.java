/*
 * Wires the two text views and the long-press target of the read-only field row by id, and nulls
 * them on unbind, which may run only once.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class IdentityFieldItemViewHolder_ViewBinding implements Unbinder {
  private IdentityFieldItemViewHolder target;

  public IdentityFieldItemViewHolder_ViewBinding(IdentityFieldItemViewHolder target, View source) {
    this.target = target;

    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.value_text_view, "field 'valueTextView'",
            TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view,
            "field 'descriptionTextView'", TextView.class);
    // This view is found by a numeric id literal rather than through R, and is kept as a plain
    // View since the holder only attaches a long-click listener to it.
    target.mView = Utils.findRequiredView(source, 2131297299, "field 'mView'");
  }

  @Override
  public void unbind() {
    IdentityFieldItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueTextView = null;
    target.descriptionTextView = null;
    target.mView = null;
  }
}
