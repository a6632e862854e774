/*
 * Declares the fill-form dialog's two view fields, a recycler list and a checkbox for empty
 * fields, which FillFormDialog_ViewBinding fills in and clears.
 */
package com.evvitia.roboform.dialog.fillform;

import android.widget.CheckBox;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.listableitems.IdentityItem;
import com.evvitia.roboform.listview.ListableItem;

public class FillFormDialog  extends ButterBaseDialog implements   IdentityItem.FillButtonListener,
        RecyclerItemClickListener<ListableItem> {

    BaseRecyclerView mRecyclerView;
    CheckBox mEmptyFieldsCheckBox;

}
