/*
 * Connects CompleteDuplicateGroupTitleViewHolder's titleTextView to the view with id title from
 * lib_util's R, and unbind clears that link again. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.R;

public class CompleteDuplicateGroupTitleViewHolder_ViewBinding implements Unbinder {
  private CompleteDuplicateGroupTitleViewHolder target;

  public CompleteDuplicateGroupTitleViewHolder_ViewBinding(CompleteDuplicateGroupTitleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no such view or the view is not a TextView,
    // and the error message names this field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CompleteDuplicateGroupTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
