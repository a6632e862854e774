/*
 * Dialog for editing the passcard file name, created through newInstance so the starting name
 * lives in the arguments bundle. onCreate reads that name and builds a FileNameCreator for the
 * last save folder, with the same passcard and bookmark types that AutosaveSnackbar uses.
 * onCreateView inflates the edit layout, fills in the name and wires the buttons. On OK, an
 * invalid name shows an inline error and keeps the dialog open, while a valid or already existing
 * name goes to the listener and closes it.
 */
package com.evvitia.roboform.web.autosave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.util.filename.FileNameCreator;
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;

public class EditFileNameDialog extends ButterBaseDialog {

    private static final String TAG = "EditFileNameDialog";
    private static final String ORIGINAL_NAME_KEY = "original_name_bundle";

    @BindView(R.id.mFileNameEditText)
    EditText mFileNameEditText;
    @BindView(R.id.mErrorTextView)
    TextView mErrorTextView;

    interface OnFileNameEditListener {
        void onFileNameEdited(String name);
    }

    private OnFileNameEditListener listener;
    private String originalName;
    private FileNameCreator fileNameCreator;

    /**
     * Keeping the name in the fragment arguments lets it survive recreation of the fragment.
     */
    public static EditFileNameDialog newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(ORIGINAL_NAME_KEY, name);

        EditFileNameDialog dialog = new EditFileNameDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Without a listener the edited name is dropped, but the dialog still closes.
     */
    private void finishEditing(String fileName) {
        if (listener != null) {
            listener.onFileNameEdited(fileName);
        }
        dismiss();
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout content = (LinearLayout) View.inflate(getContext(), R.layout.d_edit_value, null);
        setCustomView(content);

        setTitle2(R.string.edit_file_name);

        setDebounced(view);

        setDismissAction(() -> {});

        setNegativeButton(android.R.string.cancel, v -> dismiss());

        setPositiveButton(android.R.string.ok, v -> {
            String fileName = mFileNameEditText.getText().toString();

            fileNameCreator.setName(fileName);
            // check to make sure file doesn't exist
            try {
                fileNameCreator.checkName();
                finishEditing(fileName);
            } catch (FileNameAlreadyExistException e) {
                finishEditing(fileName);
            } catch (ValidateNameException e) {
                // The dialog stays open so the user can correct the name.
                showError(e.getErrorMessage(getContext()));
            }
        });

        // originalName is already set here, because onCreate runs before onCreateView.
        mFileNameEditText.setText(originalName);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        originalName = getArguments().getString(ORIGINAL_NAME_KEY);

        fileNameCreator = new FileNameCreator();

        fileNameCreator.setFileType(FileType.PASSCARD);
        fileNameCreator.setAdditionalFileType(FileType.BOOKMARK);
        // The folder is read once at creation, so name checks use the folder that was current when
        // the dialog was created.
        fileNameCreator.setFolderPath(Preferences.getLastSaveFolder(getContext()));
    }

    private void showError(String err) {
        mErrorTextView.setText(err);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    public void setOnFileNameEditListener(OnFileNameEditListener listener) {
        this.listener = listener;
    }
}
