/*
 * ButterKnife binding that finds the message text view and progress view of a ClearAllDialog in
 * the given root view and sets them on the dialog. unbind clears them again.
 */
package com.evvitia.roboform.dialog.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class ClearAllDialog_ViewBinding implements Unbinder {
  private ClearAllDialog target;

  public ClearAllDialog_ViewBinding(ClearAllDialog target, View source) {
    this.target = target;

    // Required lookups throw if the view id is missing; the quoted field name is used in that
    // error.
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.tv_message_box, "field 'mMessageView'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.clear_progress_bar, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    ClearAllDialog target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageView = null;
    target.mProgressView = null;
  }
}
