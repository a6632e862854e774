/*
 * A dialog that saves a passcard, bookmark or searchcard, either as a new file through the file
 * system provider or, when serialized passcard data is supplied, as a global passcard built
 * through RFlib. The save type set on a fresh instance picks the file type in onActivityCreated.
 * That method then derives a default file name from the URL data, which a name passed in the
 * arguments replaces. The name is kept unique within the current folder by appending " - N" unless
 * overwriting is on. Form data, URL, title, note, passcard data and the app flag travel through
 * the save-arguments and instance-state bundles, and restoreState reads them back.
 */
package com.evvitia.roboform.dialog.savefile;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

/**
 * Save Passcard [Bookmark]/Searchcard
 */
public class SavePasscardDialog extends SaveFileDialog {

    /**
     * Chosen from saveType in onActivityCreated or read back from a bundle; it decides the file
     * suffix, the dialog title and the kind of file created.
     */
    private FileType fileType;
    private String formData = null;
    private String urlData = null;
    private String docTitle = null;
    private String note = null;
    private boolean isAppPasscard = false;
    /**
     * AUTOSAVE_TYPE matches no case in onActivityCreated's switch, so with this default fileType
     * is left as it was.
     */
    private SavePasscardType saveType = SavePasscardType.AUTOSAVE_TYPE;
    private PasscardData passcardData = null;

    private String resolveAppLabel(String pcName)
    {
        if (pcName != null && pcName.startsWith("exe://")) {
            pcName = pcName.substring(6);
        }

        PackageManager pm = xa().getPackageManager();

        ApplicationInfo ai = null;

        try {
            ai = pm.getApplicationInfo(pcName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }

        return ai != null ? pm.getApplicationLabel(ai).toString() : pcName;
    }

    private String buildFileName(String data)
    {
        String fName;
        if (isAppPasscard) {
            data = resolveAppLabel(data);
        }

        if (data != null) {
            fName = Uri.parse(data).getHost();
            if (fName == null)
                fName = data;
            fName = FileUtils.toFileName(fName);
        } else {
            EditText fileNameField = this.fileNameField;
            if (fileNameField != null)
                fName = buildFileName(fileNameField.getText().toString());
            else
                fName = buildFileName("NewFile");
        }

        String fullPath = getFolderPath() + "/" + fName;
        if (logLifecycle(fullPath)) {
            if (!overwrite) {
                int i = 1;
                while(logLifecycle(fullPath + " - " + i)) i++;
                fName = fName + " - " + i;
            }
        }

        return fName;
    }

    /**
     * Only creates an instance with default state. setSaveType is then needed before the activity
     * is created, or the default save type applies.
     */
    public static SavePasscardDialog isDefaultFolderValid() {
        SavePasscardDialog dialog = new SavePasscardDialog();
        return dialog;
    }

    /**
     * Existence is tested on the path with the file type's suffix, so names of other types do not
     * collide.
     */
    @Override
    protected boolean logLifecycle(String fileName) {
        return HomeDir.fileExists(toFilePath(fileName));
    }

    protected String toFilePath(String fileName) {
        return FileItem.appendTypeSuffix(fileName, fileType);
    }
    
    /**
     * Lets refreshFolder re-run the host extraction and uniqueness check on whatever the user
     * typed.
     */
    protected String normalizeFileName(String fileName) {
        return buildFileName(fileName);
    }

    @Override
    public Bundle buildResultBundle() {
        Bundle res = super.buildResultBundle();
        // Hands the file type id and any passcard data back to the caller along with the base
        // result.
        res.putInt("com.roboform.extra.FILETYPE_VALUE", fileType.getId());
        if (passcardData != null) {
            res.putSerializable("com.roboform.extra.passcard_data", passcardData);
        }
        return res;
    }

    @Override
    protected String getDialogTitle() {
        String res;

        // PASSCARD and any other type fall through to the passcard title.
        switch (fileType) {
            case BOOKMARK: res = Pa().getString(R.string.save_bookmark_dialog_title); break;
            case SEARCHCARD: res = Pa().getString(R.string.save_searchcard_dialog_title); break;
            default: res = Pa().getString(R.string.save_passcard_dialog_title); break;
        }

        return res;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the super call so the base onCreateView works with this layout.
        dialogView = View.inflate(xa(), R.layout.d_save_passcard, null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected Bundle createSaveArguments() {
        // performSave receives this bundle, and whether it holds passcard_data decides which save
        // path runs. Null strings are left out, not stored as null.
        Bundle res = super.createSaveArguments();

        res.putInt("com.roboform.extra.FILETYPE_VALUE", fileType.getId());
        res.putBoolean("com.roboform.extra.is_app_passcard", isAppPasscard);

        if (formData != null) {
            res.putString("com.roboform.extra.FORM_DATA", formData);
        }

        if (urlData != null) {
            res.putString("com.roboform.extra.URL_DATA", urlData);
        }

        if (docTitle != null) {
            res.putString("com.roboform.extra.DOC_TITLE_DATA", docTitle);
        }

        if (note != null) {
            res.putString("com.roboform.extra.NOTE", note);
        }

        if (passcardData != null) {
            res.putSerializable("com.roboform.extra.passcard_data", passcardData);
        }

        return res;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        switch (saveType) {
            case SAVE_PASSCARD_TYPE: fileType = FileType.PASSCARD; break;
            case SAVE_BOOKMARK_TYPE: fileType = FileType.BOOKMARK; break;
            case SAVE_SEARCHCARD_TYPE: fileType = FileType.SEARCHCARD; break;
        }

        // The URL-derived default applies unless the arguments carry a FILENAME. Overwrite and the
        // app flag are read only together with that name.
        fileName = buildFileName(urlData);
        Bundle args = Ca();
        if (args == null) return;

        if (args.containsKey("com.roboform.extra.FILENAME")) {
            // The passed name is cleaned, and a missing value becomes an empty string.
            fileName = FileUtils.cleanFileName(Compatibility.getBundleValue(args, "com.roboform.extra.FILENAME", ""));
            overwrite = args.getBoolean("com.roboform.extra.OVERWRITE", false);
            isAppPasscard = args.getBoolean("com.roboform.extra.is_app_passcard", false);
        }
    }

    @Override
    protected void refreshFolder() {
        // After the folder changes, the typed name is checked again for uniqueness in the new
        // folder and written back to the field.
        super.refreshFolder();
        EditText fileNameField = this.fileNameField;
        if (fileNameField != null) {
            fileName = fileNameField.getText().toString();
            fileName = normalizeFileName(fileName);
            this.fileNameField.setText(fileName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("com.roboform.extra.FILETYPE_VALUE", fileType.getId());
        savedInstanceState.putBoolean("com.roboform.extra.is_app_passcard", isAppPasscard);

        if (formData != null) {
            savedInstanceState.putString("com.roboform.extra.FORM_DATA", formData);
        }

        if (urlData != null) {
            savedInstanceState.putString("com.roboform.extra.URL_DATA", urlData);
        }

        if (docTitle != null) {
            savedInstanceState.putString("com.roboform.extra.DOC_TITLE_DATA", docTitle);
        }

        if (note != null) {
            savedInstanceState.putString("com.roboform.extra.NOTE", note);
        }
    }

    @Override
    protected boolean performSave(Bundle bundle) throws SibErrorInfo {
        // Both save paths fill ei and throw it when the underlying call returns nonzero.
        SibErrorInfo ei = new SibErrorInfo();

        if (bundle.containsKey("com.roboform.extra.passcard_data")) {
            PasscardData data = (PasscardData) bundle.getSerializable("com.roboform.extra.passcard_data");
            if (storeGlobalPasscard(data, ei) != 0) {
                throw ei;
            }
        } else {

            // File type and note come from the save bundle, not the fields, and a missing note is
            // saved as an empty string.
            fileType = FileType.fromId(bundle.getInt("com.roboform.extra.FILETYPE_VALUE"));
            note = bundle.getString("com.roboform.extra.NOTE");
            if (note == null) note = "";

            if (fileSystemProvider.createFile(fileName, password, formData, urlData, note, fileType, encryptedCheckBox.isChecked(), ei) != 0) {
                throw ei;
            }

            // The analytics event is sent only when a new file is created, not when an existing
            // one is overwritten.
            if (newFile)
                FirebaseEventSender.Companion.getInstance(xa()).sendFileSavedEvent(fileType, true);

        }

        // Reached only after a successful save on either path.
        passwordAudit.reset();

        return true;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Missing strings come back as empty strings, not null, so the later null checks let them
        // through. A missing file type defaults to PASSCARD.
        if (savedInstanceState != null) {
            fileType = FileType.fromId(savedInstanceState.getInt("com.roboform.extra.FILETYPE_VALUE", FileType.PASSCARD.getId()));
            formData = Compatibility.getBundleValue(savedInstanceState, "com.roboform.extra.FORM_DATA", "");
            urlData = Compatibility.getBundleValue(savedInstanceState, "com.roboform.extra.URL_DATA", "");
            docTitle = Compatibility.getBundleValue(savedInstanceState, "com.roboform.extra.DOC_TITLE_DATA", "");
            note = Compatibility.getBundleValue(savedInstanceState, "com.roboform.extra.NOTE", "");

            if (savedInstanceState.containsKey("com.roboform.extra.passcard_data")) {
                passcardData = (PasscardData) savedInstanceState.getSerializable("com.roboform.extra.passcard_data");
            }

            isAppPasscard = savedInstanceState.getBoolean("com.roboform.extra.is_app_passcard", false);
        }
    }

    public void setSaveType(SavePasscardType st) {
        saveType = st;
    }

    /**
     * Creates one global passcard, adds every field, sets the goto URL, match URL and note, then
     * stores it, always as a PASSCARD whatever fileType holds. The result is the store call's
     * code, with nonzero meaning failure reported in ei.
     */
    private int storeGlobalPasscard(PasscardData data, SibErrorInfo ei) {

        RFlib.CreateGlobalPasscard(password, fileName, FileType.PASSCARD.getId(),
                    Preferences.isFlagDisabled(xa()), ei);

        for (PasscardDataCommon.FieldData fd : data.Fields) {
            RFlib.GlobalPasscardAddField(fd);
        }

        RFlib.GlobalPasscardSetUrls(data.GotoUrl, data.MatchUrl, data.Note);

        return RFlib.GlobalPasscardStore(fileName, password, FileType.PASSCARD.getId(),
                                        true, false,
                                        encryptedCheckBox.isChecked(), ei);
    }

    /**
     * Codes run from 0 to 3, and fromCode maps any unknown code, such as 7, to SAVE_PASSCARD_TYPE.
     */
    public enum SavePasscardType {
        SAVE_PASSCARD_TYPE(0),
        SAVE_BOOKMARK_TYPE(1),
        AUTOSAVE_TYPE(2),
        SAVE_SEARCHCARD_TYPE(3);

        int code;

        SavePasscardType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        static public SavePasscardType fromCode(int code) {
            SavePasscardType res = SAVE_PASSCARD_TYPE;

            for (SavePasscardType t : values()) {
                if (t.getCode() == code) {
                    res = t;
                    break;
                }
            }

            return res;
        }

    }

    @Override
    public String getDialogTag() {
        // Fixed tag that identifies this dialog.
        return "com.evvitia.roboform.dialog.savefile.save_passcard_dialog";
    }
}
