/*
 * Save dialog for secure notes, built on SaveFileDialog. It supplies its own content layout,
 * title, tag, file type and extension, and saves through RFlib.SafeNoteSave. The note text is kept
 * in safenoteValue and carried across recreation in the instance-state bundle. When the view is
 * created, a short default file name is derived from that text.
 */
package com.evvitia.roboform.dialog.savefile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.RoboFormFileUtils;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

public class SaveSafenoteDialog extends SaveFileDialog {
    private String safenoteValue = null;

    public static SaveSafenoteDialog newInstance() {
        SaveSafenoteDialog dialog = new SaveSafenoteDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = View.inflate(getActivity(), 2131427605, null);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Prefills the name field from the note text; any mode other than 0 then clears it again.
        nameEditText.setText(findValidName(safenoteValue));

        if (getMode() != 0)
            nameEditText.setText("");

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.roboform.extra.safenote_value", safenoteValue);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // The containsKey check keeps the current value when the bundle has no saved note.
        if (savedInstanceState != null && savedInstanceState.containsKey("com.roboform.extra.safenote_value"))
            safenoteValue = savedInstanceState.getString("com.roboform.extra.safenote_value");
    }

    @Override
    public Bundle getResultBundle() {
        Bundle b = super.getResultBundle();
        // Tags the result with SAFENOTE so the receiver can tell which kind of file was saved.
        b.putSerializable("com.evvitia.roboform.filefragments.bundle_file_type", FileType.SAFENOTE);
        return b;
    }

    @Override
    protected Bundle getNavigationBundle() {
        Bundle b = super.getNavigationBundle();
        // Same file type tag as the result bundle, so navigation opens the matching file kind.
        b.putSerializable("com.evvitia.roboform.filefragments.bundle_file_type", FileType.SAFENOTE);
        return b;
    }

    @Override
    protected String addExtension(String file) {
        return file + "." + FileType.SAFENOTE.getExtension();
    }

    @Override
    protected boolean save(Bundle arguments) throws SibErrorInfo {
        SibErrorInfo error = new SibErrorInfo();

        // The library fills error on failure, and it is thrown so the caller gets the library's
        // error details.
        if (!RFlib.SafeNoteSave(this.filePath, this.fileName, safenoteValue, this.checkBox.isChecked(), error)) {
            throw error;
        }

        // Only newly created notes are logged as saved; overwrites are not.
        if(isNewFile)
            FirebaseEventSender.Companion.getInstance(getActivity()).logFileSaved(FileType.SAFENOTE,true);

        return true;
    }

    @Override
    boolean fileExists(String filename) {
        // Adds the extension itself, in the same way as addExtension, so the check matches the
        // name that will be written.
        return HomeDir.fileExists(filename + "." + FileType.SAFENOTE.getExtension());
    }

    @Override
    protected String getDialogTitle() {
        return getResources().getString(2131756009);
    }

    /**
     * Tries lengths 12 down to 0 and returns the first truncated name that passes isValidFileName.
     * At length 0, truncateName gives "", and "" is also the result when nothing passes.
     */
    private String findValidName(String fileName) {
        int nameLength = 12;

        for (int i = nameLength; i >= 0; i--) {
            String name = truncateName(fileName, i);

            if (RoboFormFileUtils.isValidFileName(name))
                return name;
        }
        return "";
    }

    /**
     * Cuts to nameLength characters, then keeps at most the first two space-separated words. For
     * example, at 12, "My big notes list" becomes "My big notes", which has three words, so it
     * returns "My big"; "Bank account details" becomes "Bank account".
     */
    private String truncateName(String fileName, int nameLength) {
        if (fileName.length() > nameLength)
            fileName = fileName.substring(0, nameLength);

        String[] names = fileName.split(" ");

        if (names.length > 2)
            fileName = names[0] + " " + names[1];

        return fileName;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.save_safenote_dialog";
    }
}
