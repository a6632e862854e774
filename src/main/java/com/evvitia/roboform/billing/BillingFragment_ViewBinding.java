/*
 * Binds the views of a BillingFragment from its layout and releases them again. The constructor
 * writes the recycler view and the progress view straight into the fragment's fields, and unbind
 * nulls both so the fragment no longer holds the view hierarchy. Each binding can be unbound only
 * once.
 */
package com.evvitia.roboform.billing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class BillingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value here marks the binding as already cleared.
     */
    private BillingFragment target;

    public BillingFragment_ViewBinding(BillingFragment target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        target.progressView = Utils.findRequiredView(view, 2131296791, "field 'progressView'");
    }

    @Override
    public void unbind() {
        BillingFragment target = this.target;
        // A second unbind call fails here instead of silently nulling fields that may have been
        // rebound since.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.progressView = null;
    }
}
