/*
 * Fills the two view fields of AddonFileListFragment from a root view in the constructor and
 * clears them in unbind(), so each binding can be unbound only once.
 */
package com.evvitia.roboform.addons.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class AddonFileListFragment_ViewBinding implements Unbinder {
    private AddonFileListFragment target;

    public AddonFileListFragment_ViewBinding(AddonFileListFragment target, View source) {
        this.target = target;

        // A missing view or a view of the wrong class raises an exception that names the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'",
                BaseRecyclerView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.f_filesystem_progress,
                "field 'mProgressLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddonFileListFragment target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressLayout = null;
    }
}
