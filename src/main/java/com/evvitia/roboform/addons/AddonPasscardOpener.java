/*
 * Opens a passcard or bookmark file in the addon's external browser. The constructor injects the
 * file system provider, reads the submit-after-fill preference and marks the file as used. open()
 * then decodes the file with the stored password. A NEED_PASSWORD result makes the activity show
 * dialog type 2 in read-only mode, and onMasterOkClick retries with the entered password,
 * reshowing the dialog with an error flag for as long as decoding still needs a password. Any
 * other result goes to loadInBrowser, which hands a fill script or the goto URL to the activity's
 * browser. Path, password and the decoded PasscardData stay on the instance between these calls.
 */
package com.evvitia.roboform.addons;

import android.os.Bundle;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.preferences.ExtensionsPreferences;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.web.formfiller.FormFiller;

public class AddonPasscardOpener implements MasterPasswordDialog.OnMasterOkClickButtonListener {

    /**
     * Package-visible rather than private so the member injector in this package can assign it; it
     * is set by the inject call in the constructor before the constructor uses it.
     */
    FileSystemProvider fileSystemProvider;

    private RFAddonActivity activity;
    private String path = "";
    /**
     * Stays empty until the master password dialog supplies a value, so the first open() decodes
     * with this empty password.
     */
    private String password = "";
    private boolean autoFill = false;
    private FileType fileType = FileType.PASSCARD;
    /**
     * Filled by decode() and then read by loadInBrowser, so decoding must happen before loading.
     */
    private PasscardData passcardData;

    public AddonPasscardOpener(RFAddonActivity activity, String filename) {
        // Must run first, because the provider field is still unset until injection and the
        // constructor uses it below.
        ComponentHolder.getComponent(activity).inject(this);
        this.activity = activity;
        path = filename;
        passcardData = new PasscardData();
        // The same preference value feeds the fill options here and the doSubmit flag that
        // loadInBrowser passes to the script builder.
        autoFill = ExtensionsPreferences.isAddonSubmitAfterFill(activity);
        passcardData.setFillOptions(autoFill, false, false);
        // Replaces the PASSCARD default with the type matching the file extension, which later
        // selects the decode routine and the loading branch.
        fileType = FileType.fromExtension(FileUtils.getFileExtension(path));
        // Only a non-empty path is marked as used.
        if (path != null && !path.equals("")) {
            fileSystemProvider.markFileUsed(path, false, true, "Fill from");
        }
    }

    public void open() {
        // FormFiller is initialised here, before loadInBrowser calls
        // FormFiller.Companion.toFillData.
        FormFiller.Companion.initialize(activity);
        PasscardDataCommon.DecodeResult decodeResult = decode(passcardData, path, fileType, password);
        if (decodeResult == PasscardDataCommon.DecodeResult.NEED_PASSWORD) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true);
            activity.showBaseDialog(2, bundle);
        } else {
            loadInBrowser(fileType, passcardData, autoFill);
        }
    }

    /**
     * A passcard becomes a fill script built from its fields, and a bookmark passes its goto URL.
     * Any other file type fills nothing, but goBack() runs for every type.
     */
    private void loadInBrowser(FileType ft, PasscardData passcardData, boolean doSubmit) {
        ExternalAddonBrowser browser = activity.getBrowser();
        if (ft == FileType.PASSCARD) {
            Tracer.logDebug("dolphin_addon_service_debug", "LOAD PASSCARD SCRIPT");

            String script = RFlib.BuildFillerScriptShort(FormFiller.Companion.toFillData(passcardData.fields), doSubmit);
            browser.fillForm(script, passcardData.GotoUrl, activity.shouldAutoFill());
        } else if (ft == FileType.BOOKMARK) {
            Tracer.logDebug("dolphin_addon_service_debug", "LOAD BOOKMARK URL");
            // For a bookmark the goto URL is passed in the script slot as well as in the goto
            // slot.
            browser.fillForm(passcardData.GotoUrl, passcardData.GotoUrl, activity.shouldAutoFill());
        }
        browser.goBack();
    }

    @Override
    public void onMasterOkClick(String password, LoginHolder.PasswordType passwordType, boolean forEncryption) {
        this.password = password;
        PasscardDataCommon.DecodeResult decodeResult = decode(passcardData, path, fileType, this.password);
        if (decodeResult == PasscardDataCommon.DecodeResult.NEED_PASSWORD) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true);
            bundle.putBoolean("com.evvitia.roboform.master_password_dialog.with_error_message", true);
            activity.showBaseDialog(2, bundle);
        } else {
            open();
        }
    }

    /**
     * Passcards go through decodePasscard with a fresh SibErrorInfo that is not read afterwards.
     * Every other file type goes through decodeFile.
     */
    private PasscardDataCommon.DecodeResult decode(PasscardData passcardData, String path, FileType fileType, String password) {
        if (fileType == FileType.PASSCARD) {
            return passcardData.decodePasscard(path, password, new SibErrorInfo());
        } else {
            return passcardData.decodeFile(path, password);
        }
    }
}
