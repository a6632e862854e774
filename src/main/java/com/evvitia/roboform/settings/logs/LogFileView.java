/*
 * Renders one log file as a row with a checkbox that marks it for sending and a button that opens
 * it in LogActivity. The row is bound once at construction to a LogFileInfo. Checkbox changes are
 * written back into that object, so the selection is held by the model and not by the view.
 */
package com.evvitia.roboform.settings.logs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class LogFileView extends LinearLayout {
    LogFileInfo fileInfo = null;
    CheckBox checkBox = null;
    ImageButton viewButton = null;

    public LogFileView(Context context, LogFileInfo fileInfo) {
        super(context);
        bind(context, fileInfo);
    }

    private void bind(Context context, LogFileInfo fileInfo) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.log_file_view, this, true);
        this.checkBox = (CheckBox) findViewById(R.id.chb_file_for_send);
        this.viewButton = (ImageButton) findViewById(R.id.ib_view_log_file);
        this.fileInfo = fileInfo;
        // The initial state is applied before the change listener is attached, so it is not
        // written back into fileInfo.
        this.checkBox.setChecked(this.fileInfo.isChecked());
        this.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context must be a ProtectedFragmentsActivity, because the intent is
                // started for a result through it with request code 22.
                Intent viewFileIntent = new Intent(LogFileView.this.getContext(), LogActivity.class);
                // Only one of the two path extras carries the path, chosen by isLocal, and the
                // other is an empty string. For a local file, for example, the remote extra is
                // empty.
                viewFileIntent.putExtra("com.evvitia.roboform.readlogactivity.remote_file_path", LogFileView.this.fileInfo.isLocal() ? "" : LogFileView.this.fileInfo.getPath());
                viewFileIntent.putExtra("com.evvitia.roboform.readlogactivity.local_file_path", LogFileView.this.fileInfo.isLocal() ? LogFileView.this.fileInfo.getPath() : "");
                viewFileIntent.putExtra("com.evvitia.roboform.readlogactivity.file_name_extra", LogFileView.this.fileInfo.getName());
                ((ProtectedFragmentsActivity) LogFileView.this.getContext()).startActivityForResult(viewFileIntent, 22);
            }
        });
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (LogFileView.this.fileInfo != null) {
                    LogFileView.this.fileInfo.setChecked(isChecked);
                }
            }
        });
        setFileName(this.fileInfo.getName());
    }

    public void setFileName(String fileName) {
        // The file name is shown as the checkbox label, prefixed with two spaces.
        this.checkBox.setText("  " + fileName);
    }
}
