/*
 * Asks whether to replace an existing file and calls the replace or cancel listener before
 * dismissing. onCreate reads the file name from the fragment arguments, and onCreateView formats
 * it into the body text.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class ReplaceDialog extends RoboFormDialog {

    private OnClickButtonListener cancelListener;
    private OnClickButtonListener replaceListener;
    private LinearLayout layout;
    private String fileName;

    /**
     * Builds the arguments holding only the file name under the replace_filename key, whereas
     * newInstance takes a bundle the caller has already built.
     */
    public static ReplaceDialog logLifecycle(String fileName) {
        ReplaceDialog dialog = new ReplaceDialog();
        Bundle args = new Bundle();
        args.putString("com.evvitia.roboform.replace_dialog.replace_filename", fileName);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Both listeners are called without a null check, so each must be set before its button can be
     * pressed.
     */
    private void onReplaceClicked() {
        replaceListener.onClick();
        dismissDialog();
    }

    private void onCancelClicked() {
        cancelListener.onClick();
        dismissDialog();
    }

    public static ReplaceDialog newInstance(Bundle args) {
        ReplaceDialog dialog = new ReplaceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.replace_dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        layout = (LinearLayout) inflater.inflate(R.layout.d_overwrite_file, null, false);

        setTitle2(R.string.replace_dialog_title);
        setCustomView(layout);

        TextView text = (TextView) layout.findViewById(R.id.overwrite_text);
        // The file name fills the placeholder in replace_dialog_body. When the key is absent, the
        // name is null and is formatted as the text "null".
        String replaceText = getActivity().getResources().getString(R.string.replace_dialog_body, fileName);
        text.setText(replaceText);

        setNegativeButton(android.R.string.cancel, view1 -> onCancelClicked());
        setPositiveButton(R.string.replace, view1 -> onReplaceClicked());

        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        return view;
    }

    public void setReplaceListener(OnClickButtonListener replaceListener) {
        this.replaceListener = replaceListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the name before super.onCreate, so arguments must already be set, as both factory
        // methods do.
        fileName = getArguments().getString("com.evvitia.roboform.replace_dialog.replace_filename");

        super.onCreate(savedInstanceState);
    }

    public void setCancelListener(OnClickButtonListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
