/*
 * Finds four views under the source root, stores them on the fragment, and sends clicks on the
 * download-all button to onDownloadAllClicked. The constructor binds everything at once and throws
 * if a required id is missing or a view has the wrong type. unbind undoes this exactly once.
 */
package com.evvitia.roboform.emergency.fragments;

import com.google.android.material.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.lib_util.ui.RaisedButton;

public class EmergencyDownloadTestatorDataFragment_ViewBinding implements Unbinder {
  private EmergencyDownloadTestatorDataFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's button field has been
   * cleared.
   */
  private View downloadAllView;

  public EmergencyDownloadTestatorDataFragment_ViewBinding(final EmergencyDownloadTestatorDataFragment target, View source) {
    this.target = target;

    View view;
    // R here is the imported com.google.android.material.R, so this id comes from it. The other ids
    // name the app's R explicitly.
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressView = Utils.findRequiredView(source, com.evvitia.roboform.R.id.progress_view, "field 'mProgressView'");
    // The description names both the field and the click method, so a missing-view error reports
    // both of its uses.
    view = Utils.findRequiredView(source, com.evvitia.roboform.R.id.download_all, "field 'mDownloadAllRaisedButton' and method 'onDownloadAllClicked'");
    // Checks that the view found above is a RaisedButton before storing it.
    target.mDownloadAllRaisedButton = Utils.castView(view, com.evvitia.roboform.R.id.download_all, "field 'mDownloadAllRaisedButton'", RaisedButton.class);
    downloadAllView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap does not call onDownloadAllClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadAllClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EmergencyDownloadTestatorDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the null check above.
    this.target = null;

    target.mMessageTextView = null;
    target.mRecyclerView = null;
    target.mProgressView = null;
    target.mDownloadAllRaisedButton = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    downloadAllView.setOnClickListener(null);
    downloadAllView = null;
  }
}
