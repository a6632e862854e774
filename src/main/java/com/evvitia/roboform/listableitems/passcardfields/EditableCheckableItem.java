/*
 * An editable passcard field shown as a checkbox beside the field's name. The checked state comes
 * from the FieldData value: any non-empty value shows as checked. Toggling writes "*" for checked
 * and "" for unchecked straight into the same FieldData, so the row edits the passcard data in
 * place.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.rffs.PasscardDataCommon.FieldData;

public class EditableCheckableItem extends PasscardFieldListableItem {
    private FieldData fieldData;

    public EditableCheckableItem(FieldData fieldData) {
        super();
        this.fieldData = fieldData;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_editable_checkable, parent, false);
        return new ViewHolder(context, view);
    }

    class ViewHolder extends BaseViewHolder<EditableCheckableItem> {

        private TextView nameView;
        private CheckBox checkBox;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            nameView = (TextView) itemView.findViewById(R.id.title);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_editview);
        }

        @Override
        public void bindItemClick(EditableCheckableItem field, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(field, listener, position);

            nameView.setText(field.fieldData.getName());
            // Cleared before setChecked. Otherwise a recycled holder's old listener would fire on
            // setChecked and write this item's state into the previously bound FieldData.
            checkBox.setOnCheckedChangeListener(null);
            // A value such as "yes" or "*" shows as checked, while null or "" shows as unchecked.
            checkBox.setChecked(!TextUtils.isEmpty(field.fieldData.getValue()));

            // Added only after the state is set, so loading the value is not treated as a toggle.
            checkBox.setOnCheckedChangeListener((compoundButton, value) -> {
                String checkedValue = value ? "*" : "";
                // Skips setValue when the stored value already matches, for example unchecking a
                // field that already holds "".
                if(!TextUtils.equals(checkedValue, field.fieldData.getValue()))
                    field.fieldData.setValue(checkedValue);
            });}
    }



}
