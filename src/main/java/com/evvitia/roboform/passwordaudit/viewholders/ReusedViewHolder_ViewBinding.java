/*
 * Assigns ReusedViewHolder's icon, name and path views from the source view, and unbind nulls them
 * so the holder no longer refers to those views. The icon is found by R.id.icon from
 * androidx.core; name and path use the app's R ids.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import androidx.core.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.util.view.SubscriptionImageView;

public class ReusedViewHolder_ViewBinding implements Unbinder {
  private ReusedViewHolder target;

  public ReusedViewHolder_ViewBinding(ReusedViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a layout mismatch
    // shows up when the holder is created, not at bind.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", SubscriptionImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.name, "field 'nameTextView'", TextView.class);
    target.pathTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.path, "field 'pathTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReusedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.nameTextView = null;
    target.pathTextView = null;
  }
}
