/*
 * Shows a yes/no confirmation before clearing browser history. The factory builds a bare instance,
 * and onCreateView fills the base dialog's view with a title, a message and two buttons: Yes
 * dismisses and then calls clearDatabaseTable on the shared HomeDir instance, while No only
 * dismisses.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.rffs.HomeDir;

public class ClearBrowserHistoryDialog extends BaseDialog {

    /**
     * Builds a new dialog with no arguments set; nothing here computes a width.
     */
    public static ClearBrowserHistoryDialog computeDialogWidth() {
        return new ClearBrowserHistoryDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title, message and buttons are set after the base class has created the view, and
        // that same view is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setTitleResource(R.string.clear_browser_history_title);
        setMessageResource(R.string.clear_history_text);
        setPositiveButton(android.R.string.yes, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is already dismissed when the history table is cleared. This happens
                // only on Yes.
                dismiss();
                HomeDir.INSTANCE.clearDatabaseTable();
            }
        });
        setNegativeButton(android.R.string.no, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public String getDialogTag() {
        // Every instance returns this same constant tag.
        return "com.evvitia.roboform.clear_browser_history_dialog";
    }
}
