/*
 * Looks up the fragment's list, spinner, progress and content views under the source root in the
 * constructor. It throws if an id is absent or a typed view does not match. unbind nulls those
 * fields and the target, and a second call throws IllegalStateException. No listeners are
 * attached, so no view references are kept here.
 */
package com.evvitia.roboform.emergency.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class EmergencySuggestedContactsFragment_ViewBinding implements Unbinder {
  private EmergencySuggestedContactsFragment target;

  public EmergencySuggestedContactsFragment_ViewBinding(EmergencySuggestedContactsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The untyped lookup stores a plain View, so any widget with this id is accepted.
    target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
  }

  @Override
  public void unbind() {
    EmergencySuggestedContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields is what makes a repeated unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.spinner = null;
    target.progressView = null;
    target.contentView = null;
  }
}
