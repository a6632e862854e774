/*
 * Binds the title text view of an AutofillSaveIdentityViewHolder and clears it on unbind. unbind
 * works once and throws IllegalStateException if called again.
 */
package com.evvitia.roboform.autofillservice.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AutofillSaveIdentityViewHolder_ViewBinding implements Unbinder {
  private AutofillSaveIdentityViewHolder target;
  
  public AutofillSaveIdentityViewHolder_ViewBinding(AutofillSaveIdentityViewHolder target, View view) {
    this.target = target;
    // The title is looked up by the AppCompat library's R.id.title rather than an app id, so the
    // row layout must use that id.
    target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleTextView'", TextView.class);
  }
  
  @Override
  public void unbind() {
    AutofillSaveIdentityViewHolder autofillSaveIdentityViewHolder = this.target;
    if (autofillSaveIdentityViewHolder != null) {
      this.target = null;
      autofillSaveIdentityViewHolder.mTitleTextView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
