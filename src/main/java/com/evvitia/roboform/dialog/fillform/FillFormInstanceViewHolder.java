/*
 * A view holder for a fill-form instance row that holds one spinner, filled in by
 * FillFormInstanceViewHolder_ViewBinding.
 */
package com.evvitia.roboform.dialog.fillform;

import android.widget.Spinner;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;

public class FillFormInstanceViewHolder extends BaseViewHolder<Object> {
    Spinner mSpinner;

    protected FillFormInstanceViewHolder() {
        super(null);
    }
}
