/*
 * ButterKnife binding that looks up the icon, name, login and info views of an
 * AccessibilityFileListItemViewHolder in its item view and stores them in its fields. unbind()
 * later nulls those fields so the holder no longer references the views.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.util.view.SubscriptionImageView;

public class AccessibilityFileListItemViewHolder_ViewBinding implements Unbinder {
    private AccessibilityFileListItemViewHolder target;

    public AccessibilityFileListItemViewHolder_ViewBinding(AccessibilityFileListItemViewHolder target, View source) {
        this.target = target;
        // The icon id comes from the androidx.appcompat R class and the other three from the app's
        // own R. findRequiredViewAsType throws if a view is missing or has a different type, so
        // the layout must contain all four.
        target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", SubscriptionImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.text, "field 'mNameTextView'", TextView.class);
        target.mLoginTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.login, "field 'mLoginTextView'", TextView.class);
        target.mInfoImageButton = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.info, "field 'mInfoImageButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        AccessibilityFileListItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target before the fields means a second unbind() finds null and throws
            // instead of silently running again.
            this.target = null;
            target.mIconImageView = null;
            target.mNameTextView = null;
            target.mLoginTextView = null;
            target.mInfoImageButton = null;
        }
    }
}
