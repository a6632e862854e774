/*
 * Assigns the six views of a shared-item row to the holder's fields by resource id. unbind nulls
 * them and clears target, so a second unbind throws IllegalStateException.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.util.view.SubscriptionImageView;

public class SharedConfirmationViewHolder_ViewBinding implements Unbinder {
  private SharedConfirmationViewHolder target;

  public SharedConfirmationViewHolder_ViewBinding(SharedConfirmationViewHolder target, View source) {
    this.target = target;

    // The icon view is found by androidx appcompat's R.id.icon, which is the reason that R class
    // is imported. The name, decline, accept and status views use the same numeric ids as the
    // name, negative, positive and status views in the company and emergency bindings.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", SubscriptionImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, 2131296858, "field 'mNameTextView'", TextView.class);
    // The account view's id is not used by the other two bindings.
    target.mAccountTextView = Utils.findRequiredViewAsType(source, 2131296271, "field 'mAccountTextView'", TextView.class);
    target.mDeclineButton = Utils.findRequiredViewAsType(source, 2131296510, "field 'mDeclineButton'", Button.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, 2131296264, "field 'mAcceptButton'", Button.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, 2131297169, "field 'mStatusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SharedConfirmationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mNameTextView = null;
    target.mAccountTextView = null;
    target.mDeclineButton = null;
    target.mAcceptButton = null;
    target.mStatusTextView = null;
  }
}
