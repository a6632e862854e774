/*
 * Sets the progress view and recycler fields of AddonFileSearchFragment from a root view using
 * numeric view ids, and clears both in unbind().
 */
package com.evvitia.roboform.addons.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddonFileSearchFragment_ViewBinding implements Unbinder {
    private AddonFileSearchFragment target;

    public AddonFileSearchFragment_ViewBinding(AddonFileSearchFragment target, View source) {
        this.target = target;

        // The progress view is looked up as a plain View with no type check, while the list must
        // be a RecyclerView.
        target.mProgressLayout = Utils.findRequiredView(source, 2131296974, "field 'mProgressLayout'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296733, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddonFileSearchFragment target = this.target;
        // A second unbind() throws IllegalStateException rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}
