/*
 * Binds EmergencyContactsFragment's four view fields from an inflated view by id, and clears them
 * again in unbind. list and action_button are looked up as optional, so they stay null when the
 * layout lacks them. empty_layout and progress are required, and the lookup throws when either is
 * missing.
 */
package com.evvitia.roboform.emergency.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EmergencyContactsFragment_ViewBinding implements Unbinder {
    private EmergencyContactsFragment target;

    public EmergencyContactsFragment_ViewBinding(EmergencyContactsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
        target.mActionButton = Utils.findOptionalViewAsType(source, R.id.action_button, "field 'mActionButton'",
                FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        EmergencyContactsFragment target = this.target;
        // unbind works only once; after the first call target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views of the old layout.
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mProgressView = null;
        target.mActionButton = null;
    }
}
