/*
 * Asks whether RoboForm should stop offering to save passwords for a site. The site URL comes from
 * the fragment arguments. The scheme is removed to build the site name and the name of the
 * blocking file shown in the message. OK asks RFlib to create the blocking passcard, and Cancel
 * just closes.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;

public class ConfirmBlockAutosaveDialog extends BaseDialog {

    private String url;

    /**
     * The given bundle becomes the fragment arguments and should carry the URL under the
     * bundle_url key.
     */
    public static ConfirmBlockAutosaveDialog newInstance(Bundle savedState) {
        ConfirmBlockAutosaveDialog fragment = new ConfirmBlockAutosaveDialog();
        fragment.setArguments(savedState);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the key is absent, url stays null when onCreateView runs.
        if (getArguments().containsKey("com.evvitia.roboform.dialog.bundle_url")) {
            url = getArguments().getString("com.evvitia.roboform.dialog.bundle_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleResource(R.string.ask_user_to_save_password_title);
        String siteName = FileUtils.getBaseUrl(url);
        siteName = siteName.replace("http://", "");
        siteName = siteName.replace("https://", "");

        String blockedFileName = siteName + "-Blocked-.rfx";

        String blocked = getResources().getString(R.string.blocked);
        String unblocked = getResources().getString(R.string.unblocked);
        // The arguments go in this order: file name, "blocked" word, site name, "unblocked" word.
        // The format string resource must use its placeholders in that same order.
        setMessage(String.format(getResources().getString(R.string.ask_user_to_block_site_message),
                blockedFileName, blocked, siteName, unblocked));

        setPositiveButton(android.R.string.ok, v -> {
            // A "false" result only shows an "Error" toast. The dialog closes in either case.
            if (!RFlib.CreateBlockingPasscard(url, false, true)) {
                Toster.showToast(getActivity(), "Error");
            }
            dismiss();
        });

        setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With cancel turned off, Back and touches outside the dialog do not close it, so the user
        // must press OK or Cancel.
        setCancelable(false);
        return view;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.confirm_block_autosave_dialog";
    }
}
