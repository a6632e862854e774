/*
 * A dialog that asks for a folder name and creates that folder under a parent path, optionally
 * letting the user choose the parent in a folder picker activity. Typing enables the create button
 * through NameInputObserver, and the button or the Enter key calls submitFolderName. That method
 * cleans the name, checks it against existingFolderNames and asks the file system provider to
 * create the folder, with the result handled by CreateFolderObserver. updateParentLabel fills the
 * parent label and refills existingFolderNames through ExistingFoldersObserver, so the duplicate
 * check only knows names that listing has already delivered. The observers read the
 * package-visible binding and existingFolderNames fields directly.
 */
package com.evvitia.roboform.dialog.savefile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.databinding.CreateFolderDialogBinding;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.preferences.AppPreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.util.RoboFormFileUtils;
import com.evvitia.roboform.util.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateNewFolderDialog extends BaseDialog {
    /**
     * Serves as the dialog name and as the log tag the observers in this package write under.
     */
    final static String LOG_TAG = CreateNewFolderDialog.class.getSimpleName();

    /**
     * Read from the arguments in onCreate, defaulting to true when the key is absent.
     */
    private boolean folderSelectionAllowed;
    /**
     * Names of every item listed in the parent folder, appended by ExistingFoldersObserver and
     * given a fresh list on each load; the match in isExistingName is exact and case-sensitive.
     */
    List<String> existingFolderNames;

    private enum FolderNameStatus {
        ALREADY_EXIST,
        NOT_VALID,
        EMPTY,
        VALID,
        ERROR_DOT_IN_START
    }

    /**
     * An empty string stands for the home folder, which updateParentLabel shows as
     * home_folder_name.
     */
    private String parentFolderPath;

    /**
     * Both injected fields are null until onCreate runs the component injection.
     */
    @Inject
    FileSystemProvider fileSystemProvider;
    @Inject
    RestrictionManager restrictionManager;

    /**
     * Set in onCreateView; the observers and every UI step here assume it is non-null.
     */
    CreateFolderDialogBinding binding;

    /**
     * The argument keys must match the ones read back in onCreate.
     */
    public static CreateNewFolderDialog newInstance(String parentFolderPath, boolean folderSelectionAllowed) {
        Bundle args = new Bundle();
        args.putString("parent_folder_path_bundle", parentFolderPath);
        args.putBoolean("folder_selection_allowed_bundle", folderSelectionAllowed);

        CreateNewFolderDialog fragment = new CreateNewFolderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getDialogName() {
        return LOG_TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getContextComponents(requireContext()).inject(this);

        // With no parent path given, the dialog works in the home folder ("").
        parentFolderPath = requireArguments().getString("parent_folder_path_bundle", "");
        folderSelectionAllowed = requireArguments().getBoolean("folder_selection_allowed_bundle", true);

        existingFolderNames = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent and handed to the base dialog through setContent, which places
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.d_create_folder, null, false);

        setTitle(R.string.create_folder);
        setContent(binding.getRoot());

        // The back callback does nothing beyond returning the Kotlin Unit value.
        setOnBackListener(() -> kotlin.Unit.INSTANCE);

        setNegativeButton(R.string.cancel, (v1) -> onCancelClicked(v1));

        setPositiveButton(R.string.create, (v1) -> onCreateClicked(v1));
        RxTextView.textChanges(binding.folderNameEdit).subscribe(new NameInputObserver(this));
        // The create button starts disabled and is turned on only by later non-empty text changes.
        setPositiveEnabled(false);

        // Enter is consumed on both key down and key up, but only key up submits, so one press
        // submits once.
        binding.folderNameEdit.setOnKeyListener((v1, keyCode, event) -> onNameKeyPressed(v1, keyCode, event));

        // When selection is off, the parent row is hidden and updateParentLabel is not called
        // here, so no existing names are loaded and only the create status can report a clash.
        if (folderSelectionAllowed) {
            binding.parentFolderLayout.setOnClickListener((v1) -> onParentButtonClicked(v1));
            binding.parentFolderName.setOnClickListener((v1) -> onParentLabelClicked(v1));
            updateParentLabel();
        } else {
            binding.parentFolderLayout.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted so focus and the keyboard are requested after the current layout pass instead of
        // during view creation.
        binding.folderNameEdit.post(() -> focusNameField());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is the request code openFolderPicker uses; a result other than RESULT_OK keeps the
        // old parent, and in both cases the name text is selected again.
        if (requestCode == 500) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Changing the parent also reloads the existing names for the new folder
                    // through updateParentLabel.
                    parentFolderPath = ChoiceSaveFolderActivity.Companion.getChosenFolder(data);
                    updateParentLabel();
                    break;
            }

            binding.folderNameEdit.post(() -> selectNameText());
        }
    }

    private void onCancelClicked(View v) {
        App.hideKeyboard(binding.folderNameEdit);

        dismiss();
    }

    private void onCreateClicked(View v) {
        submitFolderName();
    }

    private boolean onNameKeyPressed(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    submitFolderName();
                }
                return true;
            default:
                return false;
        }
    }

    private void onParentButtonClicked(View v) {
        openFolderPicker();
    }

    private void onParentLabelClicked(View v) {
        openFolderPicker();
    }

    private void openFolderPicker() {
        App.hideKeyboard(binding.folderNameEdit);
        Intent i = ChoiceSaveFolderActivity.Companion.createSaveIntent(requireContext(), parentFolderPath, false);
        startActivityForResult(i, 500);
    }

    /**
     * Trims spaces, then strips every trailing dot, e.g. "  Docs.. " becomes "Docs" and "..."
     * becomes "", which is EMPTY and ignored; the cleaned text is written back to the field, which
     * fires NameInputObserver again.
     */
    public void submitFolderName() {
        String newName = binding.folderNameEdit.getText().toString().trim();

        while (newName.endsWith(".")) {
            newName = newName.substring(0, newName.length() - 1);
        }

        binding.folderNameEdit.setText(newName);

        // EMPTY does nothing because only the Enter key can get here with empty text, since the
        // button is disabled then.
        switch (validateName(newName)) {
            case VALID:
                createFolder(newName);
                break;
            case ALREADY_EXIST:
                Toster.showWithColor(requireActivity(), getString(R.string.error_already_exist), Color.RED);
                break;
            case NOT_VALID:
                Toster.showWithColor(requireActivity(), getString(R.string.error_contains_unresolved_symbols), Color.RED);
                break;
            case EMPTY:
                break;
            case ERROR_DOT_IN_START:
                binding.folderNameLayout.setError(getString(R.string.fn_cant_start_with_dot));
                break;
        }
    }

    private void loadExistingFolders() {
        // A new list drops names of a previous parent before ExistingFoldersObserver appends the
        // new listing.
        existingFolderNames = new ArrayList<>();
        addSubscription(RxUtils.applySchedulers(fileSystemProvider.listFiles(parentFolderPath))
                .subscribe(new ExistingFoldersObserver(this)));
    }

    private void updateParentLabel() {
        // If non-group data is disabled, the label is blanked and no folders are listed. The
        // exception is when the item returned for the parent path is a shared group.
        boolean allowed = !restrictionManager.getDisabledNonGroupData() || FileItem.getFileItem(parentFolderPath, new SibErrorInfo()).isSharedGroup();

        if (allowed) {
            // With folder paths hidden by preference, the whole parent row goes away, but existing
            // names are still loaded.
            if (AppPreferences.isFolderPathVisible()) {
                if (parentFolderPath.equals("")) {
                    binding.parentFolderName.setText(R.string.home_folder_name);
                } else {
                    binding.parentFolderName.setText(FileItem.newFileItemFromPath(parentFolderPath).getFileName());
                }
            } else {
                binding.parentFolderLayout.setVisibility(View.GONE);
            }

            // On the blocked branch nothing is reloaded, so existingFolderNames keeps whatever an
            // earlier load left in it.
            loadExistingFolders();
        } else {
            binding.parentFolderName.setText("");
        }
    }

    private boolean isExistingName(String name) {
        return existingFolderNames.contains(name);
    }

    private boolean isEmptyName(String name) {
        return TextUtils.isEmpty(name);
    }

    private boolean isInvalidName(String name) {
        return !RoboFormFileUtils.isValidFileName(name);
    }

    private void createFolder(String newName) {
        // The path comes from FileItem.buildFilePath with the FOLDER type, and
        // CreateFolderObserver gets it to pass on to a listening host.
        String newFolderPath = buildFolderPath(newName);
        addSubscription(RxUtils.applySchedulers(fileSystemProvider.observeCreateFolder(newFolderPath))
                .subscribe(new CreateFolderObserver(this, newFolderPath)));
    }

    private String buildFolderPath(String newName) {
        return FileItem.buildFilePath(parentFolderPath, newName, FileType.FOLDER);
    }

    /**
     * Called by CreateFolderObserver for any non-zero status; only -2 sets the exists error on the
     * name layout, and other values show nothing.
     */
    final void showExistsError(int status) {
        switch (status) {
            case -2:
                binding.folderNameLayout.setError(getString(R.string.folder_exists_error));
                break;
        }
    }

    /**
     * Order decides the message: empty first, a leading dot before the general validity check so
     * ".tmp" gets its own error, and the existence check last so it sees only valid names.
     */
    private FolderNameStatus validateName(String newName) {
        FolderNameStatus status;

        if (isEmptyName(newName)) {
            status = FolderNameStatus.EMPTY;
        } else if (newName.startsWith(".")) {
            status = FolderNameStatus.ERROR_DOT_IN_START;
        } else if (isInvalidName(newName)) {
            status = FolderNameStatus.NOT_VALID;
        } else if (isExistingName(newName)) {
            status = FolderNameStatus.ALREADY_EXIST;
        } else {
            status = FolderNameStatus.VALID;
        }

        return status;
    }

    private void focusNameField() {
        binding.folderNameEdit.requestFocus();
        App.showKeyboard(getHostActivity(), binding.folderNameEdit);
    }

    /**
     * After the picker returns, selecting the whole name lets typing replace it.
     */
    private void selectNameText() {
        binding.folderNameEdit.selectAll();
        binding.folderNameEdit.requestFocus();
        App.showKeyboard(getHostActivity(), binding.folderNameEdit);
    }

    /** A host told of the folder this dialog made (its path), as the folder picker is. */
    public interface NewFolderCreateListener {
        void onNewFolderCreated(String newPath);
    }
}
