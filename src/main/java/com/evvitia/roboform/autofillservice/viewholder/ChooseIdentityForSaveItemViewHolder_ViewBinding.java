/*
 * Binds the name text view of a ChooseIdentityForSaveItemViewHolder when the holder's constructor
 * calls ButterKnife.bind. unbind sets the field to null and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.evvitia.roboform.autofillservice.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseIdentityForSaveItemViewHolder_ViewBinding implements Unbinder {
  private ChooseIdentityForSaveItemViewHolder target;

  public ChooseIdentityForSaveItemViewHolder_ViewBinding(ChooseIdentityForSaveItemViewHolder target, View view) {
    this.target = target;
    // A missing id, or a view that is not a TextView, fails here while the holder is being built.
    target.mNameTextView = Utils.findRequiredViewAsType(view, 2131296858, "field 'mNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseIdentityForSaveItemViewHolder chooseIdentityForSaveItemViewHolder = this.target;
    if (chooseIdentityForSaveItemViewHolder != null) {
      this.target = null;
      chooseIdentityForSaveItemViewHolder.mNameTextView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
