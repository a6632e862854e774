/*
 * Shows one sync conflict as two selectable rows: row 0 describes the remote copy with a
 * right-arrow icon, row 1 the local copy with a left-arrow icon. setDiffItem supplies the
 * conflict's confirm data, which getView reads for every row, so it must be called before the list
 * is drawn. Each row shows that side's modification time and size.
 */
package com.evvitia.roboform.sync.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvitia.lib_util.R;
import com.evvitia.roboform.rffs.SyncConfirmData;
import com.evvitia.roboform.sync.data.SyncDiffItem;
import com.evvitia.roboform.util.view.VectorDrawableCompatSetter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResolveConflictExpandableItemAdapter extends ArrayAdapter<String> {

    /**
     * Formats timestamps as day, short month and year, then two spaces, then 24-hour time, in the
     * locale current when the adapter is created.
     */
    private DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.getDefault());

    private SyncDiffItem diffItem;
    private SyncConfirmData confirmData;

    public ResolveConflictExpandableItemAdapter(Context context, int resourceId) {
        super(context, resourceId);
    }

    public void setDiffItem(SyncDiffItem diffItem) {
        this.diffItem = diffItem;
        confirmData = diffItem.getConfirmData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_item_sync_edit_conflict, parent, false);
        }

        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radio);
        // Row 0 is checked when direction is 1 or 4, row 1 when it is 2 or 3; any other direction
        // leaves both rows unchecked.
        if (position == 0) {
            radioButton.setChecked(confirmData.direction == 1
                    || confirmData.direction == 4);
        } else {
            radioButton.setChecked(confirmData.direction == 2
                    || confirmData.direction == 3);
        }

        ImageView typeImg = (ImageView) convertView.findViewById(R.id.typeImg);
        TextView timeText = (TextView) convertView.findViewById(R.id.timeText);
        TextView sizeText = (TextView) convertView.findViewById(R.id.sizeText);

        if (position == 0) {
            VectorDrawableCompatSetter.setVectorToImageView(typeImg, R.drawable.ic_sync_action_right);
            showTimeAndSize(timeText, sizeText, confirmData.remote_mils, confirmData.remote_size);
        } else {
            VectorDrawableCompatSetter.setVectorToImageView(typeImg, R.drawable.ic_sync_action_left);
            showTimeAndSize(timeText, sizeText, confirmData.local_mils, confirmData.local_size);
        }

        return convertView;
    }

    private void showTimeAndSize(TextView timeText, TextView sizeText, long mils, long size) {
        // A zero timestamp is treated as unknown: a fixed message replaces the date and the size
        // line is hidden.
        if (mils == 0) {
            timeText.setText(getContext().getString(R.string.last_time_modify_unknown));
            sizeText.setVisibility(View.GONE);
        } else {
            timeText.setText(dateFormat.format(new Date(mils)));
            // The size is concatenated as a double, so 512 bytes displays as "512.0 B".
            sizeText.setText(String.valueOf((double) size + " B"));
            sizeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        // Always two rows, whatever strings the underlying ArrayAdapter holds.
        return 2;
    }
}
