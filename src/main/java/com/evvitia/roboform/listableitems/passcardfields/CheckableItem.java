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

/**
 * Row for a checkbox field in view mode: the field's name and a box that is checked when the value
 * is non-empty (as EditableCheckableItem shows it), which the user cannot change here.
 */
public class CheckableItem extends PasscardFieldListableItem {
    private FieldData fieldData;

    public CheckableItem(FieldData fieldData) {
        super();
        this.fieldData = fieldData;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_editable_checkable, parent, false);
        return new ViewHolder(context, view);
    }

    class ViewHolder extends BaseViewHolder<CheckableItem> {

        private TextView nameView;
        private CheckBox checkBox;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            nameView = (TextView) itemView.findViewById(R.id.title);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_editview);
            checkBox.setEnabled(false);
        }

        @Override
        public void bindItemClick(CheckableItem field, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(field, listener, position);
            nameView.setText(field.fieldData.getName());
            checkBox.setChecked(!TextUtils.isEmpty(field.fieldData.getValue()));
        }
    }
}
