/*
 * Shows a fixed title and message saying a file was not saved, with Save and Don't Save buttons.
 * The handler given for each button just dismisses the dialog.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class FileNotSavedDialog extends RoboFormDialog {

    public static FileNotSavedDialog newInstance() {
        return new FileNotSavedDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        setTitle2(R.string.file_not_saved_title);
        setMessage(R.string.file_not_saved_message);
        setNegativeButton(R.string.dont_save, v -> dismiss());
        setPositiveButton(R.string.save, v -> dismiss());
        return rootView;
    }

    /**
     * Adds nothing to the base class's handling of this lifecycle step.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public String getDialogTag() {
        // This fixed tag identifies the dialog whenever it is shown.
        return "com.evvitia.roboform.file_not_saved_dialog";
    }
}
