/*
 * Looks up the four views CompleteDuplicateViewHolder renders into and assigns them to its fields.
 * It keeps the holder so that unbind can clear those fields later. The icon id comes from the
 * androidx.core R class and the other three from the app's own R, so the row layout must contain
 * views with those ids and types.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import androidx.core.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.util.view.SubscriptionImageView;

public class CompleteDuplicateViewHolder_ViewBinding implements Unbinder {
  private CompleteDuplicateViewHolder target;

  public CompleteDuplicateViewHolder_ViewBinding(CompleteDuplicateViewHolder target, View source
  ) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", SubscriptionImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.name, "field 'nameTextView'", TextView.class);
    target.pathTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.path, "field 'pathTextView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CompleteDuplicateViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.nameTextView = null;
    target.pathTextView = null;
    target.checkBox = null;
  }
}
