/*
 * Decides where the app goes once the user has unlocked it. onCreate stores the incoming intent in
 * launchIntent. onSecureUnlocked then either shows the crash-dump dialog, whose button resumes the
 * flow, or calls startUnprotected directly. If no account is connected, startUnprotected starts
 * the setup wizard for a result. Otherwise checkSecure detects an upgrade from the stored last
 * version, resets PIN or fingerprint settings for upgrades from below 4.39, and records the
 * current version. launchMainActivity then opens either the security wizard or the routed main
 * intent, whose extras come from the shared flags versionUpdated, newInstall and newAccount.
 */
package com.evvitia.roboform;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.CrashDumpsSendDialog;
import com.evvitia.lib_util.ErrorDialog;
import com.evvitia.lib_util.ExceptionsCatcher;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.autofillservice.AutofillServiceSystemSettingDispatcher;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.RFlibSettings;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.storage.SecureDataStore;
import com.evvitia.roboform.securewizard.SecureWizardActivity;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.settings.SettingsProvider;
import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.statistics.RFFabricTracker;

import java.io.File;
import java.util.Calendar;

public class StarterActivity extends ProtectedFragmentsActivity {

    private static final String TAG = "StarterActivity";
    SettingsProvider settingsProvider;
    FileImageService fileImageService;
    AutofillServiceSystemSettingDispatcher autofillDispatcher;

    /**
     * Request codes that let onActivityResult tell the setup wizard result apart from the security
     * wizard result.
     */
    private static final int wizardRequestCode = 103, mSecureWizardRequestCode = 104;
    private String newVersion = "";
    private boolean versionUpdated = false;
    private Intent launchIntent = null;
    private boolean newInstall = false;
    private boolean newAccount = false;
    /**
     * Set while SetupActivity is open so that a repeated startUnprotected does not launch a second
     * wizard; cleared only on a RESULT_OK result.
     */
    private boolean setupRunning = false;

    private void initTracker() {
        try {
            // Analytics are sent only for connected installs, and a SibErrorInfo from the
            // storage-type query is reported to Crashlytics instead of stopping the launch.
            if (!Preferences.isNotConnected(this)) {
                RFFabricTracker tracker = RFFabricTracker.Companion.getInstance();
                tracker.trackStorageType(RFlib.isOneFileStorage());
                tracker.trackDeviceType(this);
            }
        } catch (SibErrorInfo sibErrorInfo) {
            Crashlytics.logException(sibErrorInfo);
        }
    }

    private void startUnprotected()
    {
        Tracer.logVerbose(TAG, "unprotectedStart");
        if(Preferences.isNotConnected(this))
        {
            Tracer.logVerbose(TAG, "runWizard()");
            // Recorded here so launchMainActivity can pass it to the main screen as
            // MainActivity.new_install.
            newInstall = true;
            settingsProvider.resetLockOnExitAction();
            if(!setupRunning)
            {
                startSetupWizard();
            }
        }
        else
        {
            checkSecure();
        }
    }

    private void startSetupWizard(){
        // Auto sync stays locked while setup runs; onActivityResult unlocks it for every result of
        // this request code.
        RFlibSync.lockAutoSync();
        setupRunning = true;
        Intent i = new Intent(this, SetupActivity.class);
        startActivityForResult(i, wizardRequestCode);
    }

    /**
     * Folds the third component into the minor number as minor*10+patch and compares the result
     * with (major, minor). For example, "4.3.9" becomes 4 and 39, so against (4, 39) it returns 0,
     * and "4.4" becomes 4 and 40, so it returns 1. The string needs at least two numeric
     * dot-separated parts, or the parsing throws.
     */
    private int compareToVersion(String version, int major, int minor) {
        String[] versionStr = version.split("\\.");
        int majorVersion = Integer.parseInt(versionStr[0]);
        int minorVersion = Integer.parseInt(versionStr[1]);
        if (versionStr.length > 2) {
            minorVersion = minorVersion * 10 + Integer.parseInt(versionStr[2]);
        } else {
            minorVersion = minorVersion * 10;
        }
        Tracer.logVerbose(TAG, "Comparator R: " + majorVersion + "." + minorVersion);
        if (majorVersion < major) {
            return -1;
        } else if (majorVersion > major) {
           return 1;
        } else if (minorVersion < minor){
            return -1;
        } else if (minorVersion > minor) {
            return 1;
        }

        return 0;
    }

    /**
     * Parses left with the same scheme and returns the sign of right compared with left. A
     * negative result therefore means right is older. For example, left "4.4.0" (4, 40) against
     * right "4.3.9" (4, 39) gives -1.
     */
    private int compareVersions(String left, String right) {
        String[] versionStr = left.split("\\.");
        int majorVersion = Integer.parseInt(versionStr[0]);
        int minorVersion = Integer.parseInt(versionStr[1]);
        if (versionStr.length > 2) {
            minorVersion = minorVersion * 10 + Integer.parseInt(versionStr[2]);
        } else {
            minorVersion = minorVersion * 10;
        }
        Tracer.logVerbose(TAG, "Comparator L: " + majorVersion + "." + minorVersion);
        return compareToVersion(right, majorVersion, minorVersion);
    }

    private void checkSecure() {
        try {
            // If the lookup fails, newVersion keeps its previous value.
            newVersion = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Tracer.logError(StarterActivity.class.getName(), "Package name not found", e);
        }

        // Autofill settings are applied on each connected start, before any version handling.
        autofillDispatcher.applyAutofillSetting();

        String lastVersion = Preferences.getLastAppVersion(this);
        Tracer.logVerbose(TAG, "--> mNewVersion " + newVersion + " lastversion " + lastVersion);
        if (unregisterLayoutListener()) {
            // Negative when the stored last version is older than the installed one, which marks
            // an upgrade.
            if (compareVersions(newVersion, lastVersion) < 0) {
                Tracer.logVerbose(TAG, "Go version update");
                com.evvitia.lib_util.Preferences.setAppUpdated(App.getContext(), true);

                // Only upgrades from below 4.39 reach this block. A PIN setting with no stored PIN
                // is disabled. Fingerprint stays on only if the store holds a password in KEYSTORE
                // mode. Each reset flags the security wizard, which launchMainActivity checks.
                if (compareToVersion(lastVersion, 4, 39) < 0) {
                    SecureDataStore store = SecureDataStore.getInstance(this);
                    if (SecurePreferences.usesPin(this) && !store.hasPin()) {
                        SecurePreferences.setPinEnabled(this, false);
                        SecurePreferences.setNeedSecurityWizard(this);
                    }

                    if (SecurePreferences.usesFingerprint(this)) {
                        boolean hasPassword = store.hasPassword() && (store.getMode() == SecureDataStore.Mode.KEYSTORE);
                        if (!hasPassword) {
                            SecurePreferences.setFingerprintEnabled(this, false);
                            SecurePreferences.setNeedSecurityWizard(this);
                        }
                    }
                }

                Tracer.logVerbose(TAG, "b is version update");
                versionUpdated = true;
            }
        }

        // A one-time flag: the image cache is cleared and the flag is reset so later starts skip
        // this step.
        if (Preferences.isClearImageCacheForNewDesign(this)) {
            fileImageService.clearCache();
            Preferences.setClearImageCacheForNewDesign(this, false);
        }

        getContentView();
    }


    private void getContentView() {

        Tracer.logVerbose(TAG, "a_starter activity finalizeUpdate  " + Calendar.getInstance().getTimeInMillis()/1000);

        // Fills in newVersion when checkSecure could not read it, so the value stored below is the
        // installed version.
        if (newVersion.equals("") || newVersion == null) {
            try {
                newVersion = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Tracer.logError(StarterActivity.class.getName(), "Package name not found", e);
            }
        }

        // Storing the current version makes it the baseline that the next launch compares against
        // in checkSecure.
        Preferences.setLastAppVersion(this, newVersion);
        Preferences.setLastAndroidVersion(this, Build.VERSION.SDK_INT);
        Preferences.setLastStatisticResult(this, false);
        Tracer.logVerbose(TAG, "a_starter activity run app from finalizeUpdate  " + Calendar.getInstance().getTimeInMillis()/1000);
        launchMainActivity();
    }

    /**
     * Returns false when the stored last version is "-1", which skips the upgrade comparison in
     * checkSecure.
     */
    private boolean unregisterLayoutListener() {
        String lastVersion = Preferences.getLastAppVersion(this);
        return !lastVersion.equals("-1");
    }

    private void deleteFillerScript() {
        // The file name is appended directly to the home directory path, and the file is removed
        // only if it exists.
        File file = new File(HomeDir.getHomeDirPath(this) + "filler.js");

        if (file.exists()) {
            file.delete();
        }
    }

    private void launchMainActivity() {
        Tracer.logEnter();

        deleteFillerScript();

        // When the security wizard is needed, this activity stays open. Request code 104 is not
        // handled in onActivityResult, so its result goes to the superclass.
        if (SecurePreferences.needsSecurityWizard(this)) {
            Intent i = new Intent(this, SecureWizardActivity.class);
            startActivityForResult(i, mSecureWizardRequestCode);
        } else {
            initTracker();
            // IncomeIntentHandler turns the stored launch intent into the intent to start. The
            // flags are added as extras, and this activity finishes so it is left out of the back
            // stack.
            Intent i = new IncomeIntentHandler(this).routeIntent(launchIntent);
            if (versionUpdated) {
                Tracer.logVerbose(TAG, "Add bundle");
                i.putExtra("MainActivity.version_updated", true);
            }

            i.putExtra("MainActivity.new_install", newInstall);
            i.putExtra("MainActivity.new_account", newAccount);

            startActivity(i);
            finish();
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean onNavigateUpRequested() {
        getNavigator().navigateBack();
        return true;
    }

    @Override
    public void onSecureUnlocked() {
        super.onSecureUnlocked();

        // Pending crash dumps take priority: dialog 7 is shown first, and its button continues
        // with startUnprotected.
        boolean withErrorMessage = ExceptionsCatcher.hasCrashDumps(this);
        if (withErrorMessage) {
            showDialogById(7);
        } else {
            startUnprotected();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tracer.logVerbose(TAG, "onActivityResult(int requestCode, int resultCode, Intent data)");
        // For the setup request, RESULT_OK updates storage and settings, keeps the new-account
        // flag and returns without calling the superclass. RESULT_CANCELED closes this activity.
        // Other result codes fall through to the superclass and leave setupRunning set.
        if (requestCode == wizardRequestCode) {
            RFlibSync.unlockAutoSync();
            if (resultCode == RESULT_OK) {
                HomeDir.updateStorageSettings(this);
                setupRunning = false;
                RFlibSettings.applySettings(this);

                if (data != null) {
                    // Defaults to false when the extra is absent.
                    newAccount = data.getBooleanExtra("SetupActivity.bundle_new_account", false);
                }
                return;
            } else if (resultCode == RESULT_CANCELED) {
                finish();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_starter);
        // Injection fills settingsProvider, fileImageService and autofillDispatcher, which
        // startUnprotected and checkSecure use later.
        ComponentHolder.getComponent(this).injectStarterActivity(this);

        Toster.setBgColor(R.drawable.icon);

        // Routes the starting intent through the same path as later intents, so launchIntent is
        // set before any unlock callback.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A newer intent replaces the stored one, and launchMainActivity routes whichever intent
        // arrived last.
        launchIntent = intent;
    }

    @Override
    public BaseDialog findDialogById(int dlgIdFlag) {
        BaseDialog baseDialog;
        // Id 3 builds the permissions error dialog and id 7 builds the crash-dump dialog. Any
        // other id is resolved by the superclass.
        switch (dlgIdFlag) {
            case 3:
                baseDialog = ErrorDialog.computeDialogWidth();
                ((ErrorDialog) baseDialog).setTitleAndMessage(
                        getString(R.string.permissions_error_title),
                        getString(R.string.permissions_error));
                break;
            case 7:
                baseDialog = CrashDumpsSendDialog.computeDialogWidth();
                ((CrashDumpsSendDialog) baseDialog).setOnClickButtonListener(new CrashDumpsSendDialog.OnClickButtonListener() {
                    @Override
                    public void onClickButton() {
                        startUnprotected();
                    }
                });
                break;
            default:
                baseDialog = super.findDialogById(dlgIdFlag);
                break;
        }
        return baseDialog;
    }
}
