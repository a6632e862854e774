/*
 * Binds SetupActivity's error-message TextView through ButterKnife. The constructor looks up
 * R.id.error_msg under source and stores the view on the activity, and unbind sets that field back
 * to null.
 */
package com.evvitia.roboform.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    this.target = target;

    // Throws when source has no view with this id or the view is not a TextView.
    target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.error_msg,
            "field 'mErrorMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    // Because target is cleared before the field, a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorMessageTextView = null;
  }
}
