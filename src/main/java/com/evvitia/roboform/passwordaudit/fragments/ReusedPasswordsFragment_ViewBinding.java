/*
 * Looks up the required recycler view in the inflated view and stores it in the fragment's field.
 * unbind clears that field and may run only once; a second call throws.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class ReusedPasswordsFragment_ViewBinding implements Unbinder {
    private ReusedPasswordsFragment target;

    public ReusedPasswordsFragment_ViewBinding(ReusedPasswordsFragment target, View source) {
        this.target = target;

        // Throws, naming the quoted field, if the id is missing or the view is not a
        // BaseRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", BaseRecyclerView.class);
    }

    @Override
    public void unbind() {
        ReusedPasswordsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
