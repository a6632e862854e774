/*
 * Fills WeakGroupTitleViewHolder's titleTextView from lib_util's R.id.title and clears it again on
 * unbind, which may be called only once.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.R;

public class WeakGroupTitleViewHolder_ViewBinding implements Unbinder {
  private WeakGroupTitleViewHolder target;

  public WeakGroupTitleViewHolder_ViewBinding(WeakGroupTitleViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id; the message names titleTextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WeakGroupTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
