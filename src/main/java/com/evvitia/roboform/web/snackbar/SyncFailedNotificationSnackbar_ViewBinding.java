/*
 * Wires a sync-failed snackbar's views to its target: the constructor binds the message text and
 * attaches click handlers for "not now" and "try again", and unbind reverses that once.
 */
package com.evvitia.roboform.web.snackbar;

import com.google.android.material.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SyncFailedNotificationSnackbar_ViewBinding implements Unbinder {
  private SyncFailedNotificationSnackbar target;

  private View notNowView;

  private View tryAgainView;

  public SyncFailedNotificationSnackbar_ViewBinding(final SyncFailedNotificationSnackbar target,
      View view) {
    this.target = target;

    View clickable;
    // The message view is looked up by the Material library's resource id, while the two buttons
    // use the app's own ids.
    target.messageTextView = Utils.findRequiredViewAsType(view, R.id.message, "field 'messageTextView'", TextView.class);
    clickable = Utils.findRequiredView(view, com.evvitia.roboform.R.id.not_now, "method 'onNotNowClicked'");
    notNowView = clickable;
    // A debouncing listener drops a click that comes too soon after another one, so a rapid double
    // tap calls the target only once.
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotNowClicked(clickedView);
      }
    });
    clickable = Utils.findRequiredView(view, com.evvitia.roboform.R.id.try_again, "method 'onTryAgainClicked'");
    tryAgainView = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SyncFailedNotificationSnackbar target = this.target;
    // A second unbind call fails here, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;

    // The listeners are removed so the views no longer refer to the target after unbinding.
    notNowView.setOnClickListener(null);
    notNowView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
  }
}
