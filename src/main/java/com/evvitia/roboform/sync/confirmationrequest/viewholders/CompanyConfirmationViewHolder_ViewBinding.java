/*
 * Looks up the four views of a company row by resource id and assigns them to the holder's
 * package-visible fields; unbind clears them again. findRequiredViewAsType throws if a view is
 * missing or has another type, and its message names the quoted field.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompanyConfirmationViewHolder_ViewBinding implements Unbinder {
  private CompanyConfirmationViewHolder target;

  public CompanyConfirmationViewHolder_ViewBinding(CompanyConfirmationViewHolder target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, 2131296858, "field 'mNameTextView'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, 2131296510, "field 'mNegativeButton'", Button.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, 2131296264, "field 'mPositiveButton'", Button.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, 2131297169, "field 'mStatusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyConfirmationViewHolder target = this.target;
    // The first unbind clears target, so a second call fails here with IllegalStateException
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mStatusTextView = null;
  }
}
