/*
 * Butter Knife binding for SharingActivity: the constructor finds the TextView with id
 * sharing_error inside the source view and stores it in errorView, and unbind clears that field
 * and the target reference.
 */
package com.evvitia.roboform.sharing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class SharingActivity_ViewBinding implements Unbinder {
    private SharingActivity target;

    public SharingActivity_ViewBinding(SharingActivity target, View source) {
        this.target = target;

        target.errorView = Utils.findRequiredViewAsType(source, R.id.sharing_error, "field 'errorView'", TextView.class);
    }

    @Override
    public void unbind() {
        SharingActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.errorView = null;
    }
}
