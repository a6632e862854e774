/*
 * Binds the fragment's percent label and progress bar fields to views found under a root view, and
 * clears them again on unbind. Construction fails if either id is missing or names a view of the
 * wrong type. unbind may run only once.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class CollectPasswordAuditDataFragment_ViewBinding implements Unbinder {
  private CollectPasswordAuditDataFragment target;

  public CollectPasswordAuditDataFragment_ViewBinding(CollectPasswordAuditDataFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or not of the given class, and it uses
    // the quoted field name in the message.
    target.mPercentsTextView = Utils.findRequiredViewAsType(source, R.id.percents, "field 'mPercentsTextView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CollectPasswordAuditDataFragment target = this.target;
    // The first unbind sets target to null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPercentsTextView = null;
    target.mProgressBar = null;
  }
}
