/*
 * Looks up the four row views of a MatchingItemViewHolder by id and assigns them to its fields.
 * unbind later clears them again.
 */
package com.evvitia.roboform.web.matchings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.util.view.SubscriptionImageView;

public class MatchingItemViewHolder_ViewBinding implements Unbinder {
  private MatchingItemViewHolder target;

  public MatchingItemViewHolder_ViewBinding(MatchingItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view under source by id and casts it to the given class.
    // The quoted field name is used in the error it raises when the view is missing or of the
    // wrong type.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.text, "field 'mTitleTextView'", TextView.class);
    target.mLoginTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.description, "field 'mLoginTextView'", TextView.class);
    target.mInfoImageButton = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.interact, "field 'mInfoImageButton'", ImageButton.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mImageView'", SubscriptionImageView.class);
  }

  @Override
  public void unbind() {
    MatchingItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the holder.
    target.mTitleTextView = null;
    target.mLoginTextView = null;
    target.mInfoImageButton = null;
    target.mImageView = null;
  }
}
