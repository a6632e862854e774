/*
 * Finds the required recycler view in the inflated view and stores it in the fragment's field.
 * unbind clears that field and throws if it is called a second time.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class WeakPasswordsFragment_ViewBinding implements Unbinder {
    private WeakPasswordsFragment target;

    public WeakPasswordsFragment_ViewBinding(WeakPasswordsFragment target, View source) {
        this.target = target;

        // Throws, naming the quoted field, when the id is absent or the view is not a
        // BaseRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", BaseRecyclerView.class);
    }

    @Override
    public void unbind() {
        WeakPasswordsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
