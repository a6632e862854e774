/*
 * Shows a snackbar, which the user cannot swipe away, offering to save a passcard into the
 * last-used save folder, with the file name generated from the string given as fileName. The
 * constructor builds a FileNameFromUrlCreator, wires a save-state and an overwrite-state adapter,
 * and applies the save state. updateButtons copies the current adapter's listeners, texts and
 * visibilities onto the bound views and rebuilds the message. In that message the abbreviated file
 * and folder names are clickable and open EditFileNameDialog or the folder chooser. Edited names
 * return through renameFile, and checkFolderChanged picks up a changed last-save-folder
 * preference.
 */
package com.evvitia.roboform.web.autosave;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.snackbar.CustomSnackbar;
import com.evvitia.roboform.util.filename.FileNameFromUrlCreator;
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;
import com.evvitia.roboform.web.autosave.adapter.AutosaveAdapter;
import com.evvitia.roboform.web.autosave.adapter.OverwriteFileStateAdapter;
import com.evvitia.roboform.web.autosave.adapter.SaveFileStateAdapter;

import javax.inject.Inject;

public class AutosaveSnackbar extends CustomSnackbar {

    private AutosaveSnackbarListener listener;

    /**
     * Constructor value. It seeds the generated name and is passed unchanged to savePasscard and
     * onSnackbarDismissed, so a rename never alters it.
     */
    private String fileName;
    private String folderName;

    /**
     * Adapter whose listeners and texts are on the buttons now; only showSaveState and
     * showOverwriteState switch it.
     */
    private AutosaveAdapter currentStateAdapter;
    private SaveFileStateAdapter saveStateAdapter;
    private OverwriteFileStateAdapter overwriteStateAdapter;

    private Context context;

    /**
     * Holds the working name and target folder; its folder path and file path, not folderName,
     * decide where saveFile writes.
     */
    private FileNameFromUrlCreator fileNameCreator;

    @BindView(R.id.mNegativeButton)
    Button mNegativeButton;
    @BindView(R.id.mNeutralButton)
    Button mNeutralButton;
    @BindView(R.id.mPositiveButton)
    Button mPositiveButton;
    @BindView(R.id.mMessageTextView)
    TextView mMessageTextView;
    @BindView(R.id.mOverwriteMessageTextView)
    TextView mOverwriteMessageTextView;
    @BindView(R.id.mCloseImageButton)
    ImageButton mCloseImageButton;

    @Inject
    RestrictionManager restrictionManager;
    @Inject
    FileSystemProvider fileSystemProvider;
    @Inject
    PasswordAudit passwordAudit;
    @Inject
    FirebaseEventSender firebaseEventSender;

    /**
     * onSnackbarDismissed receives the constructor's fileName when the user closes or declines;
     * showDialog must display the rename dialog.
     */
    public interface AutosaveSnackbarListener {
        void showDialog(BaseDialog dialog);

        void onSnackbarDismissed(String savedField);
    }

    public AutosaveSnackbar(String fileName, String folderName, Context context,
                            CoordinatorLayout mCoordinatorLayout, AutosaveSnackbarListener listener) {
        super(mCoordinatorLayout, R.layout.v_autosave, -2);

        // Injection must come before any use of the @Inject fields, and binding must come before
        // showSaveState, which touches the bound views.
        ComponentHolder.getComponent(context).inject(this);

        ButterKnife.bind(this, getView());

        setDismissible(false);

        this.listener = listener;

        this.fileName = fileName;
        this.folderName = folderName;
        this.context = context;

        fileNameCreator = createFileNameCreator(context, fileName);

        // An invalid generated name falls back to the creator's default name instead of failing
        // construction.
        validateFileName();

        currentStateAdapter = saveStateAdapter;

        saveStateAdapter = new SaveFileStateAdapter(context);
        saveStateAdapter.setPositiveListener(view -> saveFile());
        // Declining dismisses and notifies the listener, while the neutral button below dismisses
        // without notifying it.
        saveStateAdapter.setNegativeListener(view -> {
            dismiss();
            this.listener.onSnackbarDismissed(fileName);
        });
        saveStateAdapter.setNeutralListener(view -> dismiss());

        // In the overwrite state, positive saves under the existing name and negative reopens the
        // rename dialog.
        overwriteStateAdapter = new OverwriteFileStateAdapter(context);
        overwriteStateAdapter.setPositiveListener(view -> saveFile());
        overwriteStateAdapter.setNegativeListener(view -> showEditNameDialog());

        showSaveState();

        // The close icon behaves like the save state's negative button.
        mCloseImageButton.setOnClickListener(v -> {
            dismiss();
            this.listener.onSnackbarDismissed(fileName);
        });
    }

    private void validateFileName() {
        try {
            fileNameCreator.validateName();
        } catch (ValidateNameException e) {
            fileNameCreator.setDefaultName();
        }
    }

    private String getSaveFolderName() {
        String relativeName = FileItem.fromFilePath(Preferences.getLastSaveFolder(context)).getRelativeName();
        // An empty relative name denotes the root of the last save folder's path and is shown as
        // the localized home folder name.
        if (TextUtils.equals(relativeName, "")) {
            relativeName = context.getResources().getString(R.string.home_folder_name);
        }
        return relativeName;
    }

    private void showEditNameDialog() {
        // The dialog starts from the creator's current name, and its result goes to renameFile.
        EditFileNameDialog editFileNameDialog = EditFileNameDialog.newInstance(fileNameCreator.getName());
        editFileNameDialog.setOnFileNameEditListener(this::renameFile);
        listener.showDialog(editFileNameDialog);
    }

    /**
     * This method starts the chooser and reads no result from it.
     */
    private void openFolderChooser() {
        Intent intent = new Intent();
        intent.setClass(context, ChoiceSaveFolderActivity.class);
        intent.putExtra(ChoiceSaveFolderActivity.Companion.getChooseFolderExtra(), true);
        context.startActivity(intent);
    }

    private void saveFile() {
        SibErrorInfo info = new SibErrorInfo();
        // Saving goes ahead when non-group data is not disabled, or when the target folder
        // resolves to a shared group. Otherwise a toast asks for another folder and the snackbar
        // stays open.
        if (!restrictionManager.getDisabledNonGroupData() ||
                FileItem.resolveFromPath(fileNameCreator.getFolderPath(), info).isSharedGroup()) {

            // The extension is stripped from the creator's file path before saving, and info
            // collects any error details for the log.
            int result = fileSystemProvider.savePasscard(FileUtils.removeExtension(fileNameCreator.getFilePath()),
                    "", folderName, fileName, "", FileType.PASSCARD, true, info);

            // The audit notification, creation event and dismissal happen whatever result is; a
            // non-zero result only adds an error toast and a Crashlytics log.
            passwordAudit.notifyDataChanged();
            firebaseEventSender.sendItemCreated(FileType.PASSCARD, false);

            dismiss();

            if (result != 0) {
                Toster.showErrorRes(context, R.string.error_save_file_error);
                Crashlytics.logException(info);
            }
        } else {
            Toster.showShortRes(context, R.string.error_choose_another_folder);
        }
    }

    private void showOverwriteState() {
        currentStateAdapter = overwriteStateAdapter;
        updateButtons();
    }

    private void showSaveState() {
        currentStateAdapter = saveStateAdapter;
        updateButtons();
    }

    private void updateMessage() {
        String clickableFileName = abbreviateName(fileNameCreator.getName());
        String clickableFolderName = abbreviateName(getSaveFolderName());
        // The format string takes the file name first and the folder name second.
        String message = String.format(context.getString(R.string.autosave_snackbar_message),
                clickableFileName, clickableFolderName);

        SpannableString messageSpannable = new SpannableString(message);


        // Spans are found by text search, so each abbreviated name must appear verbatim in the
        // formatted message. The file name span marks its first occurrence.
        addClickableSpan(messageSpannable, clickableFileName, v -> showEditNameDialog());

        // The folder name is clickable only when the folder selector preference is enabled.
        if (Preferences.isShowFolderSelectorInNewLogin(context)) {
            addClickableSpan(messageSpannable, clickableFolderName, v -> openFolderChooser());
        }

        mMessageTextView.setText(messageSpannable);
        mMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the tapped span from being tinted.
        mMessageTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Runs on every state switch. Listeners are set before texts and visibilities, and the message
     * is rebuilt last.
     */
    private void updateButtons() {
        mPositiveButton.setOnClickListener(currentStateAdapter.getPositiveListener());
        mNegativeButton.setOnClickListener(currentStateAdapter.getNegativeListener());
        mNeutralButton.setOnClickListener(currentStateAdapter.getNeutralListener());

        mPositiveButton.setText(currentStateAdapter.getPositiveText());
        mNegativeButton.setText(currentStateAdapter.getNegativeText());

        mOverwriteMessageTextView.setVisibility(currentStateAdapter.getOverwriteButtonVisibility());
        mNeutralButton.setVisibility(currentStateAdapter.getSaveButtonVisibility());

        updateMessage();
    }

    public void checkFolderChanged() {
        String newFolder = Preferences.getLastSaveFolder(context);

        // Compares against the creator's folder path, not folderName; an equal preference leaves
        // everything as it is.
        if (!TextUtils.equals(fileNameCreator.getFolderPath(), newFolder)) {
            changeFolder(newFolder);
        }
    }

    private void addClickableSpan(SpannableString str, String span, View.OnClickListener listener) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default link drawing is kept and only the underline is removed.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // findWordInterval throws UnsupportedOperationException when the span text is absent.
        WordInterval wordInterval = findWordInterval(str.toString(), span);
        str.setSpan(clickableSpan, wordInterval.start, wordInterval.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private String abbreviateName(String name) {
        // A 25-character name becomes its first 17 characters plus "...", which is 20 characters.
        // A name of exactly 20 characters is kept.
        if (name.length() > 20) {
            StringBuilder result = new StringBuilder(name.substring(0, 17));
            result.append("...");
            return result.toString();
        } else {
            return name;
        }
    }

    public void changeFolder(String newFolderName) {
        // restoreInitialName runs before the new folder is set and validated. Only the message is
        // refreshed; the current button state is kept.
        fileNameCreator.restoreInitialName();
        fileNameCreator.setFolderPath(newFolderName);
        validateFileName();
        updateMessage();
    }

    public void renameFile(String name) {
        fileNameCreator.setName(name);
        // An existing name switches to the overwrite state. An invalid name is replaced by the
        // default name and gives the save state, as does a name that passes.
        try {
            fileNameCreator.checkName();
            showSaveState();
        } catch (FileNameAlreadyExistException e) {
            showOverwriteState();
        } catch (ValidateNameException e) {
            fileNameCreator.setDefaultName();
            showSaveState();
        }
    }

    private WordInterval findWordInterval(String source, String word) {
        if (source.contains(word)) {
            // indexOf takes the first occurrence: for source "Save abc to abc" and word "abc",
            // start is 5 and end is 8.
            int start = source.indexOf(word);
            int end = start + word.length();
            return new WordInterval(start, end);
        } else {
            throw new UnsupportedOperationException("Source string doesn't contain word");
        }
    }

    /**
     * Half-open range, end exclusive, as setSpan expects.
     */
    private class WordInterval {
        int start;
        int end;

        WordInterval(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private FileNameFromUrlCreator createFileNameCreator(Context context, String url) {
        FileNameFromUrlCreator fileNameCreator = new FileNameFromUrlCreator();

        // Type, additional type and folder are set before generateNameFromUrl, which receives the
        // primary PASSCARD type.
        fileNameCreator.setFileType(FileType.PASSCARD);
        fileNameCreator.setAdditionalFileType(FileType.BOOKMARK);
        fileNameCreator.setFolderPath(Preferences.getLastSaveFolder(context));
        fileNameCreator.generateNameFromUrl(url, fileNameCreator.getFileType());

        return fileNameCreator;
    }
}
