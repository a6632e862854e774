/*
 * Binds the holder's icon and title views by id when the holder is created and clears them again
 * on unbind, which may run only once.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreateGroupInstanceViewHolder_ViewBinding implements Unbinder {
  private CreateGroupInstanceViewHolder target;

  public CreateGroupInstanceViewHolder_ViewBinding(
      CreateGroupInstanceViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the view is absent or of another type, and the quoted text names the
    // field in that error.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateGroupInstanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mTitleTextView = null;
  }
}
