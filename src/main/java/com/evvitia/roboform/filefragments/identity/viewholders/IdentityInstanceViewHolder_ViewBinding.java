/*
 * Implements ButterKnife's Unbinder for IdentityInstanceViewHolder. The constructor finds the
 * title, icon and summary views in the source view and stores them in the holder's fields, and
 * unbind nulls those fields once.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.R;

public class IdentityInstanceViewHolder_ViewBinding implements Unbinder {
    private IdentityInstanceViewHolder target;

    public IdentityInstanceViewHolder_ViewBinding(IdentityInstanceViewHolder target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a row layout lacking one of these ids, or holding
        // the wrong view type there, makes construction throw with the field name in the message.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
        target.mIconImageView = Utils.findRequiredViewAsType(source, androidx.core.R.id.icon, "field 'mIconImageView'", ImageView.class);
        target.mSummaryTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.summary, "field 'mSummaryTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        IdentityInstanceViewHolder target = this.target;
        // The first unbind clears target, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mIconImageView = null;
        target.mSummaryTextView = null;
    }
}
