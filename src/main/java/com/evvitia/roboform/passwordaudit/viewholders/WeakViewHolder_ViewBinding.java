/*
 * Finds the four views WeakViewHolder uses (icon, name, strength label and strength image) in the
 * source view and stores them in its fields; unbind later drops them. The strength image field is
 * bound to the id status, and only the icon id is taken from the androidx.core R class.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import androidx.core.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.util.view.SubscriptionImageView;

public class WeakViewHolder_ViewBinding implements Unbinder {
  private WeakViewHolder target;

  public WeakViewHolder_ViewBinding(WeakViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", SubscriptionImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.name, "field 'nameTextView'", TextView.class);
    target.strengthLevelTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.strength_level, "field 'strengthLevelTextView'", TextView.class);
    target.strengthLevelImageView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.status, "field 'strengthLevelImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // unbind works on a local copy and clears target first, so a repeated call throws instead of
    // nulling the fields twice.
    WeakViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.nameTextView = null;
    target.strengthLevelTextView = null;
    target.strengthLevelImageView = null;
  }
}
