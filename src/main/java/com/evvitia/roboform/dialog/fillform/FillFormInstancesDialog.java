/*
 * A dialog holding one recycler view, bound by FillFormInstancesDialog_ViewBinding and identified
 * by a fixed tag string.
 */
package com.evvitia.roboform.dialog.fillform;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.dialog.ButterBaseDialog;

public class FillFormInstancesDialog extends ButterBaseDialog {

    RecyclerView mRecyclerView;

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.fill_form_instances_dialog";
    }
}
