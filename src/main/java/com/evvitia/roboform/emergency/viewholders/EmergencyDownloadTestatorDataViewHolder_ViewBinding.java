/*
 * Finds the five child views of a download-testator row by resource id and stores them on the
 * holder, casting each to its field type. unbind nulls all five fields and refuses a second call
 * with IllegalStateException.
 */
package com.evvitia.roboform.emergency.viewholders;

import androidx.core.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.util.view.SubscriptionImageView;

public class EmergencyDownloadTestatorDataViewHolder_ViewBinding implements Unbinder {
    private EmergencyDownloadTestatorDataViewHolder target;

    public EmergencyDownloadTestatorDataViewHolder_ViewBinding(EmergencyDownloadTestatorDataViewHolder target, View source) {
        this.target = target;

        // The icon id is taken from androidx.core's R class, while the other four ids come from
        // the app's own R.
        target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", SubscriptionImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.name_textview, "field 'mNameTextView'", TextView.class);
        target.mPositiveButton = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.positive_button, "field 'mPositiveButton'", Button.class);
        // The progress view is kept as a plain View, so no type check or cast is applied to it.
        target.mProgressView = Utils.findRequiredView(source, com.evvitia.roboform.R.id.progress_view, "field 'mProgressView'");
        target.mStatusTextView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.status, "field 'mStatusTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        EmergencyDownloadTestatorDataViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconImageView = null;
        target.mNameTextView = null;
        target.mPositiveButton = null;
        target.mProgressView = null;
        target.mStatusTextView = null;
    }
}
