/*
 * Looks up the name text view of a contact row by its resource id and stores it on the holder.
 * unbind clears that field and the stored target, so a second unbind finds a null target and
 * throws IllegalStateException.
 */
package com.evvitia.roboform.emergency.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EmergencyContactViewHolder_ViewBinding implements Unbinder {
    private EmergencyContactViewHolder target;

    public EmergencyContactViewHolder_ViewBinding(EmergencyContactViewHolder target, View source) {
        this.target = target;

        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'mNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        EmergencyContactViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameTextView = null;
    }
}
