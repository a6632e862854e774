/*
 * Looks up the five views of the single-instance card by id when the holder is created and clears
 * each of them on unbind.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class IdentitySingleInstanceViewHolder_ViewBinding implements Unbinder {
  private IdentitySingleInstanceViewHolder target;

  public IdentitySingleInstanceViewHolder_ViewBinding(IdentitySingleInstanceViewHolder target,
      View source) {
    this.target = target;

    // contentLayout is taken as a plain View because the holder only sets its background; the
    // others are cast to the text and image types the holder writes to.
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView,
            "field 'mTitleTextView'", TextView.class);
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView,
            "field 'mIconImageView'", ImageView.class);
    target.mSummaryTextView = Utils.findRequiredViewAsType(source, R.id.summaryTextView,
            "field 'mSummaryTextView'", TextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView,
            "field 'logoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before its fields, so a second unbind finds null and throws instead of
    // running again.
    IdentitySingleInstanceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.mTitleTextView = null;
    target.mIconImageView = null;
    target.mSummaryTextView = null;
    target.logoImageView = null;
  }
}
