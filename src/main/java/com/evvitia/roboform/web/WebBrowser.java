/*
 * Hosts the browser tabs and file views of the app and ties them to dialogs, downloads, sync,
 * licensing and sharing. onCreate injects dependencies, builds the title or tab bar for the device
 * type, registers the download-complete and autosync receivers, and passes the launch intent
 * through onNewIntent, which only records pending work. The real startup runs in
 * onProtectionPassed, after the base class lets the user in: it makes sure a tab is shown and then
 * uses up the pending shortcut, go-and-fill and external intents. Tabs live in the injected
 * TabControl, and selectTab keeps the local currentTab field and the attached view in step with
 * it. Dialogs are built by numeric id in createDialog and createDialogWithArgs, and results of
 * started activities come back by request code in onActivityResult.
 */
package com.evvitia.roboform.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.ErrorDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.dataprovider.ListDataRequestCallback;
import com.evvitia.lib_util.dataprovider.Request;
import com.evvitia.roboform.App;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.FileListNavigatorInterface;
import com.evvitia.roboform.IncomeIntentHandler;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.SaveInfoInterface;
import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.ConfirmBlockAutosaveDialog;
import com.evvitia.roboform.dialog.ConvertDialog;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.FeedbackDialog;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.dialog.HttpAuthDialog;
import com.evvitia.roboform.dialog.LogoutDialog;
import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.dialog.SdCardNotFoundDialog;
import com.evvitia.roboform.dialog.SslErrorDialog;
import com.evvitia.roboform.dialog.SyncReminderDialog;
import com.evvitia.roboform.dialog.UpdateInfoDialog;
import com.evvitia.roboform.dialog.fill.FillBottomSheetDialogFragment;
import com.evvitia.roboform.dialog.fillform.FillFormDialog;
import com.evvitia.roboform.dialog.fillform.FillFormInstancesDialog;
import com.evvitia.roboform.dialog.savefile.CreateNewFileDialog;
import com.evvitia.roboform.dialog.savefile.SaveIdentityDialog;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;
import com.evvitia.roboform.dialog.savefile.SaveSafenoteDialog;
import com.evvitia.roboform.filefragments.FileFragment;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.files_activities.FileActivity;
import com.evvitia.roboform.files_activities.IdentityActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.license.License;
import com.evvitia.roboform.license.interfaces.IPurchasableActivity;
import com.evvitia.roboform.license.pumsverification.PurchaseValidator;
import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;
import com.evvitia.roboform.license.purchase.data.SkuDetails;
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment;
import com.evvitia.roboform.listableitems.filelist.FileItemContextMenuListener;
import com.evvitia.roboform.passwordaudit.PasswordAuditActivity;
import com.evvitia.roboform.passwordgenerator.GeneratePasswordDialog;
import com.evvitia.roboform.preferences.ExtensionsPreferences;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.securewizard.SecureWizardActivity;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.scenario.RecryptScenario;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.api.SharingApi;
import com.evvitia.roboform.sharing.dialog.SharedFolderCreateDialog;
import com.evvitia.roboform.sharing.dialog.StopSharedFolderDialog;
import com.evvitia.roboform.snackbar.SnackbarManager;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.AppOpener;
import com.evvitia.roboform.util.RoboFormFileUtils;
import com.evvitia.roboform.util.ShortcutManager;
import com.evvitia.roboform.util.SupportTicket;
import com.evvitia.roboform.util.TestAccessibilityEnabled;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.web.Interfaces.IRefreshContent;
import com.evvitia.roboform.web.broadcastreceiver.DownloadCompleteReceiver;
import com.evvitia.roboform.web.broadcastreceiver.IDownloadCompleteReceiver;
import com.evvitia.roboform.web.download.Downloads;
import com.evvitia.roboform.web.download.DownloadsActivity;
import com.evvitia.roboform.web.download.WebDownloader;
import com.evvitia.roboform.web.matchings.MatchingDialog;
import com.evvitia.roboform.web.task.PostInstallUrlTask;
import com.evvitia.roboform.web.task.SendRfoStatistic;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Implements several callback interfaces, so file-list navigation, save, purchase, file
 * context-menu and download-complete callbacks all land on this one activity and act on its
 * current tab.
 */
public class WebBrowser extends ProtectedFragmentsActivity implements ListDataRequestCallback, FileListNavigatorInterface, SaveInfoInterface, IPurchasableActivity, FileItemContextMenuListener, IDownloadCompleteReceiver {

    /**
     * Class.toString gives "class " followed by the fully qualified name, and that string is the
     * log tag here and the value getLogTag returns.
     */
    public static final String TAG = WebBrowser.class.toString();

    /**
     * Request code for the system file chooser. When a result arrives with it, onActivityResult
     * hands the picked Uri to whichever file callback is pending. Package-private, so other
     * classes in this package can use it when they start the chooser.
     */
    static final int CHOOSER_RESULT_CODE = 300;

    /**
     * When a result comes back with this code, onActivityResult calls openAccessibilitySettings,
     * which goes on only if the overlay permission is now granted.
     */
    private static final int MARSHMALLOW_OVERLAY_RESULT_CODE = 1100;

    public static boolean active;

    /**
     * A single shared MATCH_PARENT layout params object that attachTabLayout passes whenever a
     * tab's view is attached to the main content.
     */
    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * The Message.what value that marks a delayed title hide. postTitleHide sends it after a
     * delay, and cancelTitleTimer and selectTab remove any pending copy so at most one is queued.
     */
    protected static final int UI_DELAY_TIMEOUT = 1;

    @Inject
    RestrictionManager restrictionManager;
    @Inject
    SnackbarManager snackbarManager;
    @Inject
    FileSystemProvider fileSystemProvider;
    @Inject
    PurchaseService purchaseService;
    @Inject
    PurchaseValidator purchaseValidator;
    @Inject
    EnableAutofillNotificationSchedule autofillNotificationSchedule;
    @Inject
    License license;
    @Inject
    PurchaseServiceErrorHandler purchaseErrorHandler;
    @Inject
    WebDownloader webDownloader;
    /**
     * The injected instance is replaced in onCreate by a new receiver built around webDownloader.
     * That replacement is the object registered for DOWNLOAD_COMPLETE and unregistered in
     * onDestroy.
     */
    @Inject
    DownloadCompleteReceiver downloadCompleteReceiver;

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that builds the
     * activity, the main thread. UI_DELAY_TIMEOUT goes to onUiTimeout and every other message goes
     * to handleOtherMessage; both only trace here, so subclasses are the place to act.
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Tracer.trace();
            if (msg.what == UI_DELAY_TIMEOUT) {
                onUiTimeout();
            } else
                handleOtherMessage(msg);
        }
    };

    /**
     * Static flag: onCreate sets it to false, and handleBack sets it to true once back-press
     * leaves the browser under the exit-on-back preference.
     */
    private static boolean exiting;
    /**
     * Stays null until startRecryptScenario runs. While it is set, onActivityResult forwards each
     * result that reaches its end to it, and onProtectionPassed does not show conversion dialog 76
     * while the scenario is running.
     */
    private RecryptScenario recryptScenario = null;
    private Drawable themeDrawable;
    private WebRecoveryHandler recoveryHandler;

    /**
     * Single-Uri file chooser callback. In CHOOSER_RESULT_CODE handling it is used only when
     * filePathsCallback is null, and it is cleared after one delivery.
     */
    private ValueCallback<Uri> fileChooserCallback;
    private FrameLayout mainContent;
    private CoordinatorLayout browserLayout;

    /**
     * Registered with LocalBroadcastManager for the autosync-done action in onCreate and
     * unregistered in onDestroy, so it only fires while this activity exists.
     */
    BroadcastReceiver autosyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            Tracer.debug(TAG, "Autosync done broadcast received");
            onAutosyncFinished();
        }
    };

    /**
     * Runs after autosync and again when the wizard (3001) or re-encrypt settings (3000) return,
     * because onActivityResult routes both codes back here. A forced master-password lock sends
     * the user to SecureWizardActivity first and puts off every prompt until that returns.
     * Otherwise the prompts are checked one after another, so the shares confirmation, the
     * conversion dialog and a sync suggestion can all appear together.
     */
    private void onAutosyncFinished() {
        if (restrictionManager.getMasterPasswordForceLock() && SecurePreferences.getLockType(this) == SecurePreferences.LockType.MASTER_PASSWORD) {
            startActivityForResult(new Intent(this, SecureWizardActivity.class), 3001);
        } else {
            if (Preferences.isAutosyncSharesConfirmRequired(this) && SyncDelegate.getInstance().hasUnsyncedShares()) {
                showDialogById(75);
            }
            if (SyncDelegate.getInstance().isConversionRequired())
                showDialogById(76);
            // The suggestion's first callback opens sync and the second records that the
            // suggestion was shown. It needs a current tab, so nothing is shown while no tab
            // exists.
            if (Preferences.isSyncSuggestionRequired(this) && tabControl.getCurrentTab() != null)
                tabControl.getCurrentTab().showSyncSuggestion(view -> openSync(), view -> Preferences.setSyncSuggestionShown(this));
        }
    }

    /**
     * Multi-Uri chooser callback. onActivityResult checks it before fileChooserCallback, delivers
     * null on cancel or when no data is returned, and clears it after one delivery.
     */
    private ValueCallback<Uri[]> filePathsCallback;

    /**
     * Set to true once the user accepts dialog 65, so showOverlayPermissionDialog does not ask
     * again for the life of this activity instance, even while the permission is still missing.
     */
    private boolean overlayPermissionRequested = false;

    /**
     * Only hands the download details to webDownloader. No transfer begins until
     * downloadWithPermission calls start.
     */
    public void downloadFile(String url, String filename, String contentDisposition, String mimeType) {
        webDownloader.prepare(url, filename, contentDisposition, mimeType);
    }

    /**
     * Asks the current tab to get ready, then starts the download if storage permission is held.
     * If not, it requests the permission with code 221, and onRequestPermissionsResult calls this
     * method again on grant, so prepareDownload runs a second time on that path. A current tab
     * must exist.
     */
    public void downloadWithPermission() {
        tabControl.getCurrentTab().prepareDownload();

        if (permissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            webDownloader.start();
        else
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 221);
    }

    private UpdateInfoDialog updateInfoDialog;

    /**
     * Both are built in onCreate. On phones and V2 devices the title sits in the app bar and
     * tabsActionBar drives its menu; on tablets tabsActionBar installs a tab bar instead.
     */
    private WebTitle webTitle = null;
    private TabsActionBar tabsActionBar = null;

    /**
     * Holds the tab list and its own notion of the current tab. The currentTab field below is the
     * tab whose view is attached here, and selectTab is the method that keeps the two equal.
     */
    @Inject
    TabControl tabControl;
    /**
     * Deferred work recorded by onNewIntent and prepareGoAndFill. onProtectionPassed uses each one
     * and sets it back to null, so each is acted on once.
     */
    private Intent pendingExternalIntent;
    private Intent pendingGoAndFill;
    /**
     * Extras of the latest intent, or the saved state when the activity is recreated.
     * openTabFromIntent and navigateTo overwrite it, and it reaches the tab through setExtras with
     * SUBMIT and FILL flags added.
     */
    private Bundle startupExtras = null;
    private Bundle starterBundle = null;

    private AppBarLayout appBar;
    private Tab currentTab;
    private ProgressBar progressBar = null;
    private View upgradeNotificationBar;

    @Override
    public void onCreate(Bundle icicle) {
        Tracer.trace();
        super.onCreate(icicle);
        // Must come before every use of injected fields below, for example tabControl.init and
        // webDownloader.init.
        ComponentHolder.getComponent(this).inject(this);
        Intent intent = getIntent();
        // screenshotsAllowed comes from the base class. FLAG_SECURE stops screenshots and screen
        // recording of this window. onProtectionPassed restarts the activity if the preference has
        // changed, so the flag is set again to match.
        if (!screenshotsAllowed) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_web_browser);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar becomes the support action bar only so TabsActionBar can wrap it; it starts
        // hidden.
        getSupportActionBar().hide();

        mainContent = (FrameLayout) findViewById(R.id.main_content);

        // Resolves a theme attribute to a drawable resource once at startup; getThemeDrawable
        // hands it out later.
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.kv_att_normal_drawable, value, true);
        themeDrawable = getResources().getDrawable(value.resourceId);

        browserLayout = (CoordinatorLayout) findViewById(R.id.web_browser_layout);
        webTitle = new WebTitle(this);
        tabsActionBar = new TabsActionBar(this, getSupportActionBar());

        updateInfoDialog = (UpdateInfoDialog) findViewById(R.id.update_info);
        appBar = (AppBarLayout) browserLayout.findViewById(R.id.appbar);
        upgradeNotificationBar = findViewById(R.id.upgrade_notification_bar);

        findViewById(R.id.upgrade_button).setOnClickListener(view -> {
            purchase(purchaseErrorHandler, SkuDetails.Type.EVERYWHERE);
        });

        // Phones and V2 devices place webTitle in the app bar with SCROLL and ENTER_ALWAYS, so it
        // scrolls away with the content and comes back on any upward scroll. Tablets get the tab
        // bar instead. Any other device type gets neither.
        switch (Compatibility.getDeviceType(this)) {
            case V2_DEVICE:
            case PHONE:
                appBar.addView(webTitle);
                ((AppBarLayout.LayoutParams) webTitle.getLayoutParams()).setScrollFlags(
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
                tabsActionBar.bindTitleMenu(webTitle);
                break;

            case TABLET:
                tabsActionBar.install(this, appBar);
                break;
        }

        // create CookieSyncManager with current Context
        CookieSyncManager.createInstance(this);

        tabControl.init(this);

        // A fresh launch reads the launch intent's extras and a recreated activity reads the saved
        // bundle. The empty Bundle fallback lets later putString and putBoolean calls on
        // startupExtras work when neither exists.
        if (icicle == null) {
            startupExtras = intent.getExtras();
        } else
            startupExtras = icicle;

        if (startupExtras == null)
            startupExtras = new Bundle();

        Tracer.debug(TAG, "Still Start Bro");
        recoveryHandler = WebRecoveryHandler.getInstance(this);
        // Tab recovery is skipped on launches flagged as a version update or a new install; those
        // launches open the post-install URL in onProtectionPassed instead.
        if (!(intent.getBooleanExtra("com.evvitia.roboform.version_updated", false) || intent.getBooleanExtra("com.evvitia.roboform.new_install", false))) {
            Tracer.debug(TAG, "Start recovery");
            recoveryHandler.startRecovery(getIntent());
        }

        webTitle.init();

        webDownloader.init(this);

        // Listens for the system DownloadManager completion broadcast for the whole life of the
        // activity; onDestroy unregisters it.
        downloadCompleteReceiver = new DownloadCompleteReceiver(webDownloader);
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        LocalBroadcastManager.getInstance(this).registerReceiver(autosyncReceiver, new IntentFilter("com.evvitia.roboform.autosync_done"));

        ActivityCompat.a(this);

        exiting = false;

        // The launch intent goes through onNewIntent so it is sorted into pending work the same
        // way as intents that arrive later.
        onNewIntent(intent);

        boolean needShow = !Preferences.isFeedbackGiven(this);
        boolean hasInternet = com.evvitia.lib_util.Preferences.isNetworkAvailable(this);
        // Compares with the counter before it is incremented below, so the feedback prompt can
        // only appear on the launch where the stored count equals 15. For example a count of 15
        // shows it, the count becomes 16, and later launches never match again.
        boolean counterReached = Preferences.getLaunchCounter(this) == 15;
        boolean notKindle = !restrictionManager.isKindleDevice();

        // The prompt also needs: no feedback given yet, a network connection, a non-test build,
        // and the restriction manager's device check to be negative. Any single failed condition
        // skips it for this launch, and the launch counter still moves on.
        if (needShow && hasInternet && counterReached && !App.isTestBuild && notKindle) {
            Bundle saveBundle = new Bundle();
            saveBundle.putBoolean("com.evvitia.roboform.feedback_dialog.called_by_counter", true);

            // The extra marks the feedback dialog as opened by the launch counter and not by the
            // user.
            showDialogById(58, saveBundle);
        }
        Preferences.incrementLaunchCounter(this);
    }

    @Override
    public void onLowMemory() {
        Tracer.trace();
        super.onLowMemory();
        // Passes the low-memory signal on to every tab, including background ones.
        Collection<Tab> tabs = tabControl.getTabs();
        for (Tab tab : tabs) {
            tab.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard first, while the focused view still exists. Then it pauses tabs,
        // stops recovery and cookie sync, and records the paused state in preferences before
        // super.onPause.
        Tracer.trace();
        // Hide the soft keyboard if it's showing.
        final View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            App.hideKeyboard(this, currentFocus);
        }
        tabControl.pause();
        recoveryHandler.stop();
        CookieSyncManager.getInstance().stopSync();
        onPauseActivity();
        Preferences.setBrowserPaused(this, true);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracer.trace();
        CookieSyncManager.getInstance().startSync();
        // Clears the paused flag that onPause and onSaveInstanceState set, and restarts the cookie
        // sync that onPause stopped.
        Preferences.setBrowserPaused(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Tracer.trace();
        // resetIncomingIntent clears the pending intent and starter bundle and fills them again
        // from this intent, so work left from an earlier intent is not replayed. An intent with an
        // unknown type code leaves nothing pending.
        resetIncomingIntent(intent);
        if (intent != null && intent.hasExtra("com.roboform.extra.extra_incoming_intent_type")) {
            int id = intent.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0);
            // Shortcut launches also copy the starter file name into startupExtras. Link, file and
            // password-audit intents are kept whole for onProtectionPassed to handle.
            if (id == IncomeIntentHandler.IncomingIntentType.SHORTCUT.getCode()) {
                startupExtras.putString("com.evvitia.roboform.starter_file_name_extra",
                        intent.getStringExtra("com.evvitia.roboform.starter_file_name_extra"));
            } else if (id == IncomeIntentHandler.IncomingIntentType.EXTERNAL_LINK.getCode())
                pendingExternalIntent = intent;
            else if (id == IncomeIntentHandler.IncomingIntentType.EXTERNAL_FILE.getCode())
                pendingExternalIntent = intent;
            else if (id == IncomeIntentHandler.IncomingIntentType.PASSWORD_AUDIT.getCode())
                pendingExternalIntent = intent;
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onProtectionPassed() {
        // Runs once the base class's protection check passes, so all user-visible startup work
        // waits until the user is let in.
        super.onProtectionPassed();
        Tracer.trace();
        Tracer.debug(TAG, "Secure protection?? Yep, Done!");
        sendRfoStatistic();

        // If the app code or the screenshot preference differs from what this instance started
        // with, the activity restarts. That way onCreate runs again and applies the new values,
        // FLAG_SECURE among them, and the rest of this method is skipped until then.
        if (!(appCode == Preferences.getAppCode(App.getContext()) && screenshotsAllowed == Preferences.isScreenshotsAllowed(App.getContext()))) {
            Tracer.debug("APPCODE", "reloaded");
            restartActivity();
        } else {
            // Settings.canDrawOverlays, used in showOverlayPermissionDialog, exists only from API
            // 23, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOverlayPermissionDialog();
            }

            Tab tab = null;
            // Makes sure a tab is visible: a home tab when there is none, otherwise the current
            // tab is selected again and told it was selected.
            if (tabControl.getCurrentTab() == null || tabControl.getTabCount() == 0) {
                tab = openHomeTab();
            } else {
                tab = tabControl.getCurrentTab();
                if (tab != null) {
                    selectTab(tab);
                    tab.onSelected();
                }
            }

            // On tablets the title is attached to the shown tab; openHomeTab can return null at
            // the tab limit, hence the null check.
            if (Compatibility.getDeviceType(this) == Compatibility.DEVICE_TYPES.TABLET && tab != null) {
                tab.attachTitle(webTitle);
            }
            Tracer.debug(TAG, "Version ???");
            // The post-install URL opens once: its three flags are removed from the activity's
            // intent, so later passes through this method and onCreate's recovery check no longer
            // see them.
            if (getIntent().getBooleanExtra("com.evvitia.roboform.version_updated", false) || getIntent().getBooleanExtra("com.evvitia.roboform.new_install", false)) {
                Tracer.debug(TAG, "VERSION_UP: show dialog");
                boolean isNew = getIntent().getBooleanExtra("com.evvitia.roboform.new_install", false);
                boolean isNewAccount = getIntent().getBooleanExtra("com.evvitia.roboform.new_account", false);
                openPostInstallUrl(isNew, isNewAccount);
                getIntent().removeExtra("com.evvitia.roboform.new_install");
                getIntent().removeExtra("com.evvitia.roboform.new_account");
                getIntent().removeExtra("com.evvitia.roboform.version_updated");
            } else {
                Tracer.debug(TAG, "VERSION_UP: not showed vup = " + getIntent().getBooleanExtra("com.evvitia.roboform.version_updated", false));
            }

            // Checks for the sync reminder before any pending file or link opens.
            checkSessionTimeout();
            // But we might need to open a starter file from which we received
            // shortcut.
            if (starterBundle != null && starterBundle.containsKey("com.evvitia.roboform.starter_file_name_extra") && !isStopped()) {
                openStarterFile(starterBundle.getString("com.evvitia.roboform.starter_file_name_extra"));
                // Cleared after use, so the shortcut's file opens only once even if protection is
                // passed again.
                starterBundle = null;
            }

            // Set by prepareGoAndFill from results of settings (22) or password audit (2000);
            // navigateTo treats it as a go-and-fill request.
            if (pendingGoAndFill != null) {
                navigateTo(pendingGoAndFill);
                pendingGoAndFill = null;
            }
            if (pendingExternalIntent != null && !isStopped()) {
                // The password-audit flag launches the audit with request 2000, but handling goes
                // on below, so the same intent is still opened as a tab or navigated.
                if (pendingExternalIntent.hasExtra("extra_open_password_audit")) {
                    startActivityForResult(new Intent(getActivity(), PasswordAuditActivity.class), 2000);
                }

                // An intent carrying both a file item and an edit-mode flag is navigated. A wrong
                // external path shows the unsupported-file dialog 56. Anything else opens as a tab
                // from the intent's URL.
                if (pendingExternalIntent.hasExtra("com.evvitia.roboform.filefragments.bundle_file_item")
                        && pendingExternalIntent.hasExtra("com.evvitia.roboform.filefragments.bundle_edit_mode")) {
                    navigateTo(pendingExternalIntent);
                } else if (pendingExternalIntent.hasExtra("com.roboform.extra.external_path_wrong"))
                    showDialogById(56);
                else {
                    openTabFromIntent(pendingExternalIntent, null);
                }
                pendingExternalIntent = null;
            }
            getWebTitle().refresh();

            // Re-encryption is done through SettingsActivity with request 3000. When it returns,
            // onActivityResult reruns onAutosyncFinished.
            if (Preferences.isReencryptRequired(this)) {
                Bundle extras = Preferences.getReencryptExtras(this);
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                extras.putBoolean("SettingsActivity.EXTRA_REENCRYPT_DATA", true);
                intent.putExtras(extras);
                startActivityForResult(intent, 3000);
            }

            checkLicense();

            // isOneFileStorage can throw SibErrorInfo, which is only printed. The conversion
            // dialog 76 shows when storage is not one-file, unless a recrypt scenario is currently
            // running.
            try {
                if (!RFlib.isOneFileStorage() && (recryptScenario == null || !recryptScenario.isRunning()))
                    showDialogById(76);
            } catch (SibErrorInfo info) {
                info.printStackTrace();
            }

            // When the schedule fires, it posts a local broadcast asking for the autofill
            // notification; the callback returns null as its result.
            autofillNotificationSchedule.schedule(() -> {
                LocalBroadcastManager.getInstance(App.getContext())
                        .sendBroadcast(new Intent("show_autofill_notification_action"));
                return null;
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Tracer.trace();
        // Unregisters both receivers registered in onCreate. Android's unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so registration and this
        // call must stay paired.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(autosyncReceiver);
        unregisterReceiver(downloadCompleteReceiver);
    }

    @Override
    public void onNavigateBack() {
        // Needs a current tab; it is called from navigation controls that exist only while a tab
        // is shown.
        Tracer.trace();
        tabControl.getCurrentTab().goBack();
    }

    @Override
    public void onNavigateForward() {
        Tracer.trace();
        tabControl.getCurrentTab().goForward();
    }

    /**
     * Finishes this instance and starts a fresh one with CLEAR_TOP and NEW_TASK, so onCreate runs
     * again with current preferences.
     */
    public void restartActivity() {
        Tracer.trace();
        finish();
        Intent intent = new Intent(this, WebBrowser.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cases that return skip the recrypt forwarding and the 1300 check at the end of this
        // method. Cases that break, and any request code not listed, reach both.
        super.onActivityResult(requestCode, resultCode, intent);
        Tracer.trace();
        switch (requestCode) {
            case 11:
                // Request 11: 8888 opens a home tab. 8889 selects the tab whose id is in the
                // extra, and an id of 0 means none was chosen, so a home tab opens. The intent is
                // read without a null check for 8889. The tab bar is updated in every case.
                if (resultCode == 8888) {
                    openHomeTab();
                } else if (resultCode == 8889) {
                    long tabId = intent.getLongExtra("com.evvitia.roboform.web.set_current_tab", 0L);
                    if (tabId == 0L) {
                        openHomeTab();
                    } else {
                        Tab tab = tabControl.getTab(tabId);
                        tabControl.setCurrentTab(tab);
                        selectTab(tab);
                    }
                }
                tabControl.updateTabs();
                return;

            case 21:
                // After sync returns 652, the purchase dialog is shown only when the restriction
                // manager still requires a purchased license.
                if (resultCode == 652 && restrictionManager.isPurchaseLicenseRequired()) {
                    showDialogFragment(PurchaseDialogFragment.Companion.newInstance(2131427435));
                }
                return;

            case 22:
                // Settings results: 40 with a URL loads it in the current tab when that tab can be
                // reused, or in a new active tab otherwise; 41 opens a support ticket; 10 queues a
                // go-and-fill. Only one resultCode arrives, so at most one branch runs.
                if (resultCode == 40 && intent != null && intent.hasExtra("SettingsActivity.GO_TO_URL")) {
                    if (tabControl.isCurrentTabReusable()) {
                        tabControl.getCurrentTab().loadUrl(intent.getStringExtra("SettingsActivity.GO_TO_URL"), (Map) null);
                    } else {
                        openTab(intent.getStringExtra("SettingsActivity.GO_TO_URL"),
                                false, true, true);
                    }
                }
                if (resultCode == 41) {
                    openSupportTicket();
                }
                if (resultCode == 10) {
                    prepareGoAndFill(intent);
                }
                return;

            case 28:
                // navigateTo returns at once on a null intent, so a cancelled request 28 does
                // nothing.
                navigateTo(intent);
                return;

            case 29:
                // Request 29 comes from SharingActivity; the current tab's content is reloaded so
                // sharing changes show up.
                if (tabControl.getCurrentTab() != null) {
                    tabControl.getCurrentTab().refreshContent();
                }
                return;

            case CHOOSER_RESULT_CODE:
                if (filePathsCallback != null) {
                    // A cancelled chooser or one with no data still gets null, which lets the
                    // waiting web page finish its file request. Each callback is cleared so it is
                    // never called twice.
                    if (intent == null || resultCode != RESULT_OK) {
                        filePathsCallback.onReceiveValue(null);
                    } else {
                        filePathsCallback.onReceiveValue(new Uri[]{intent.getData()});
                    }
                    filePathsCallback = null;

                } else if (fileChooserCallback != null) {
                    if (intent == null || resultCode != RESULT_OK) {
                        fileChooserCallback.onReceiveValue(null);
                    } else {
                        fileChooserCallback.onReceiveValue(intent.getData());
                    }
                    fileChooserCallback = null;
                }
                return;

            case 1018: {
                // Request 1018 moves a file into the folder picked in ChoiceSaveFolderActivity.
                // The shortcut check and oldPath are taken before the name is fixed, so they refer
                // to the file as it is stored now.
                if (intent != null && intent.hasExtra("com.evvitia.roboform.filefragments.bundle_file_item")) {
                    FileItem item = (FileItem) intent.getSerializableExtra("com.evvitia.roboform.filefragments.bundle_file_item");
                    String parentFolder = intent.getStringExtra(ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER);

                    final boolean isShortcut = ShortcutManager.getInstance().hasShortcut(item.getPath(), this);
                    String oldPath = item.getPath();
                    // An invalid name is fixed on the item before the target path is built, so the
                    // moved file ends up under the corrected name.
                    if (!RoboFormFileUtils.isValidFileName(item.getName()))
                        RoboFormFileUtils.fixFileName(item);

                    String newPath = FileItem.buildPath(parentFolder, item.getName(), item.getFileType());

                    // The move runs on the schedulers RxUtils applies. Errors show their message
                    // as a toast, and a result of 1 while a shortcut existed moves the shortcut to
                    // newPath.
                    RxUtils.applySchedulers(fileSystemProvider.move(item.isFolder(), oldPath, newPath))
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toster.showLong(WebBrowser.this, e.getMessage());
                                }

                                @Override
                                public void onNext(Object o) {
                                    onShortcutResult((Integer) o);
                                }

                                public void onShortcutResult(Integer shortcutResult) {
                                    if (shortcutResult == 1 && isShortcut) {
                                        ShortcutManager.getInstance().updateShortcut(WebBrowser.this, oldPath, newPath);
                                    }
                                }

                            });
                }
                return;
            }

            case MARSHMALLOW_OVERLAY_RESULT_CODE:
                // Returning from the overlay permission screen leads on to the accessibility
                // settings, but only once overlays are allowed.
                openAccessibilitySettings();
                break;

            case 2000:
                // Password audit result 10 queues a go-and-fill for the item it chose, to be
                // handled in onProtectionPassed.
                if (resultCode == 10) {
                    prepareGoAndFill(intent);
                }
                break;

            case 3000:
            case 3001:
                // Both the re-encrypt settings (3000) and the secure wizard (3001) rerun the
                // post-autosync checks when they return.
                onAutosyncFinished();
                return;

            case 10000:
                // 10000 is the request code purchase() uses for the purchase intent sender; the
                // validator reads the outcome.
                purchaseValidator.onPurchaseResult(resultCode, intent);
                break;

            case 16666:
                // Request 16666 feeds the returned intent back through onNewIntent, so it is
                // sorted into pending work like a new intent.
                onNewIntent(intent);
                break;

            default:
                break;
        }

        if (recryptScenario != null) {
            // Every result that reaches this point is forwarded while a recrypt scenario exists,
            // whatever its request code.
            recryptScenario.onActivityResult(this, requestCode, resultCode, true);
        }

        // A new file created for request 1300 with a restore-matching flag opens the fill bottom
        // sheet (id 1) for the current tab's domain.
        if (requestCode == 1300 && intent != null
                && intent.hasExtra("com.roboform.extra.new_file") && intent.hasExtra("com.evvitia.roboform.filefragments.bundle_restore_matching")) {
            showBottomSheet(1);
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void openAccessibilitySettings() {
        // Goes to the system accessibility settings only if the overlay permission is now granted;
        // otherwise nothing happens.
        if (Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
        }
    }

    /**
     * Builds a fresh intent holding only the chosen item and the go-and-fill flag and saves it for
     * onProtectionPassed. navigateTo then handles it with needLogin set and justSubmit clear. The
     * result intent must not be null.
     */
    private void prepareGoAndFill(Intent res) {
        FileItem item = (FileItem) res.getSerializableExtra("com.evvitia.roboform.filefragments.bundle_file_item");
        Intent intent = new Intent();
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_go_and_fill", true);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", item);
        pendingGoAndFill = intent;
    }

    private String getUrlFromIntent(Intent intent) {
        Tracer.trace();
        // A null intent or one without data yields an empty URL, which callers treat as "open
        // home".
        if (intent == null) {
            return "";
        }

        Uri data = intent.getData();
        String url = "";
        if (data != null)
            url = Uri.decode(data.toString());

        // Makes sure startupExtras is non-null even when openTabFromIntent has just set it from an
        // intent with no extras, so later putBoolean calls work.
        if (startupExtras == null) {
            startupExtras = new Bundle();
        }

        // Side effect: the file named in the startup extras becomes the current file. A failure is
        // only logged, and the URL is still returned.
        try {
            String filename = startupExtras.getString("com.roboform.extra.FILE_NAME");
            fileSystemProvider.setCurrentFile(filename);
        } catch (Exception e) {
            Tracer.error("onCreate", e.getMessage());
        }

        return url;
    }

    private Tab openTabFromIntent(Intent intent, Bundle savedInstanceState) {
        Tracer.trace();
        final String action = intent.getAction();
        // startupExtras is overwritten before getUrlFromIntent, and getUrlFromIntent replaces a
        // null value with an empty Bundle. That order matters for the putBoolean calls below.
        startupExtras = intent.getExtras();
        final String url = getUrlFromIntent(intent);
        // A VIEW intent without a URL opens nothing and returns null.
        if (TextUtils.isEmpty(url) && intent.getAction() != null
                && intent.getAction().equals(Intent.ACTION_VIEW)) {
            return null;
        }

        // A current tab is reused and loads the URL if there is one. Otherwise a home tab or a new
        // tab is opened, and null is returned when the tab limit blocks it.
        Tab tab = tabControl.getCurrentTab();
        if (tab != null) {
            selectTab(tab);
            if (!TextUtils.isEmpty(url)) {
                tab.loadUrl(url, (Map) null);
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                tab = openHomeTab();
            } else {
                tab = openTab(url, false, true, true);
            }

            if (tab == null) {
                return null;
            }
        }

        // Any action other than VIEW asks the tab to fill, and only the LOGIN action also submits.
        // For example LOGIN gives FILL true and SUBMIT true, another custom action gives FILL true
        // and SUBMIT false, and VIEW or no action gives both false.
        if (action != null && !action.equals(Intent.ACTION_VIEW)) {
            startupExtras.putBoolean("com.evvitia.roboform.bundle.SUBMIT", action.equals("com.roboform.action.LOGIN"));
            startupExtras.putBoolean("com.evvitia.roboform.bundle.FILL", true);
        } else {
            startupExtras.putBoolean("com.evvitia.roboform.bundle.SUBMIT", false);
            startupExtras.putBoolean("com.evvitia.roboform.bundle.FILL", false);
        }
        tab.setExtras(startupExtras);
        sendRfoStatistic();
        return tab;
    }

    @Override
    public void onDownloadCompleted(String filename, String path, String url, String mimeType) {
        Tracer.trace();

        // Low-priority channel notification naming the file, with the path argument as its text.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "roboform_notification_low_chanel_id")
                .setSmallIcon(R.drawable.ic_notification_small_logo)
                .setContentTitle((CharSequence) filename)
                .setContentText(path)
                .a(false);
        Intent resultIntent = new Intent();
        resultIntent.setAction(Intent.ACTION_VIEW);
        String absolutePath = Downloads.getDownloadDirectory();
        // The file to open is located by the downloads directory plus the file name, not by the
        // path argument.
        File file = new File(absolutePath + "/" + filename);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.evvitia.roboform.file_provider", file);
            resultIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            resultIntent.setDataAndType(contentUri, DownloadsActivity.getMimeType(filename, mimeType));
        } else {
            resultIntent.setDataAndType(Uri.fromFile(file), DownloadsActivity.getMimeType(filename, mimeType));
        }
        // Notification id 0 is fixed, so each finished download replaces the previous download
        // notification.
        mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, resultIntent, 0));

        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, mBuilder.build());
    }

    private void handleBack() {
        Tracer.trace();
        // prepareExit runs on every back at the end of the chain. Leaving the browser happens only
        // with the exit-on-back preference set: other screens get a local finish broadcast and
        // then the default back handling runs.
        tabControl.prepareExit();
        if (Preferences.isExitOnBack(this)) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.evvitia.roboform.action_finish"));
            super.onBackPressed();
            exiting = true;
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in a fixed order of priority: expand the app bar; with no tab, exit
        // handling; let the tab's fragment consume it; close an open tab menu; use the in-tab back
        // stack; collapse an expanded title when the page is not loading; go back in history. A
        // tab without history goes home if it is a web view and otherwise runs exit handling.
        Tracer.trace();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                appBar.setExpanded(true, true);
                Tab tab = tabControl.getCurrentTab();
                if (tab == null) {
                    handleBack();
                    return true;
                } else {
                    if (tab.getFragment() != null && tab.getFragment().onKeyDown(keyCode, event)) {
                        return true;
                    }

                    // Check if we are currently displaying the tab menu.
                    if (tabsActionBar.dismissMenuIfShowing()) {
                        return true;
                    }

                    // When the tab has its own back stack only the title is hidden here, and the
                    // back press is consumed without going back in web history.
                    if (canGoBackInTab()) {
                        hideTitle();
                        return true;
                    }

                    int progress = tab.getProgress();

                    // A progress of 0 or 100 means the page is not loading, so the first back
                    // press only collapses the expanded title.
                    if ((progress == 100 || progress == 0) && webTitle.isExpanded()) {
                        tab.collapseTitle();
                        return true;
                    }

                    if (!tab.goBack()) {
                        if (tab.getType() == Tab.TabType.WEB_VIEW) {
                            tab.goHome();
                        } else {
                            handleBack();
                        }
                    }

                }
                // Back is always reported as handled, so the system never finishes the activity on
                // its own; only handleBack can do that.
                return true;

            case KeyEvent.KEYCODE_MENU:
                // On phones and V2 devices the menu key only expands the app bar and reports
                // handled. Tablets use the default handling. All other keys return false.
                switch (Compatibility.getDeviceType(this)) {
                    case V2_DEVICE:
                    case PHONE:
                        if (tabsActionBar != null) {
                            appBar.setExpanded(true, true);
                        }
                        break;
                    case TABLET:
                        return super.onKeyDown(keyCode, event);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    public void showLoadingBar(Tab tab) {
        Tracer.trace();
        // Only the current tab shows a loading bar, and never on the home page.
        if (tab == tabControl.getCurrentTab() && tab.getType() != Tab.TabType.HOME_PAGE) {
            // The bar is inflated again only when it has never been made or is no longer a child
            // of mainContent. It is added 4 pixels tall and brought to the front so it sits above
            // the tab view.
            if (progressBar == null || progressBar.getParent() != mainContent) {
                progressBar = (ProgressBar) getLayoutInflater().inflate(R.layout.title_bar_progress, mainContent, false);
                mainContent.addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    public void hideLoadingBar(Tab tab) {
        Tracer.trace();
        if (progressBar != null && tab != null && tab == tabControl.getCurrentTab()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Progress updates from background tabs are ignored. Each update from the current tab makes
     * sure the bar is shown and resets LockTimer.
     */
    public void setLoadingProgress(Tab tab, int progress) {
        Tracer.trace();
        if (tab != null && tab == tabControl.getCurrentTab()) {
            showLoadingBar(tab);

            if (progressBar != null) {
                progressBar.setProgress(progress);
                LockTimer.reset();
            }
        }
    }

    void restoreTabs(Bundle savedInstanceState, Intent intent) {
        Tracer.trace();
        Calendar lastActiveDate = null;
        if (savedInstanceState != null) {
            lastActiveDate = (Calendar) savedInstanceState.getSerializable("lastActiveDate");
        }
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Incognito tabs come back only if the last save was no more than one day ago and not in
        // the future. For example, saved 20 hours ago means restored, saved 30 hours ago means
        // dropped, and no saved date means dropped.
        boolean restoreIncognitoTabs = (lastActiveDate != null
                && !lastActiveDate.before(yesterday) && !lastActiveDate.after(now));
        restoreTabsById(savedInstanceState, intent,
                tabControl.getCurrentTabIdToRestore(savedInstanceState, restoreIncognitoTabs), restoreIncognitoTabs);
    }

    /**
     * With a reminder timestamp stored, dialog 16 shows once more than one hour (3600000 ms) has
     * passed since it. Otherwise, with a reminder interval set, it shows when the time since the
     * last sync is longer than that interval. For example, an interval of 86400000 ms and a last
     * sync 25 hours ago shows it. Zero for both means no reminder.
     */
    private void checkSessionTimeout() {
        Tracer.trace();
        long sessionPreferenceTimeout = Preferences.getSyncReminderTime(this);
        if (sessionPreferenceTimeout != 0) {
            long now = new Date().getTime();
            long secureShutdownInterval = 3600000; //millis;
            if ((now - sessionPreferenceTimeout) > secureShutdownInterval)
                showDialogById(16);
        } else {
            long sessionTimeoutPreference = Preferences.getSyncReminderInterval(this);
            if (sessionTimeoutPreference != 0) {
                long savedTime = Preferences.getLastSyncTime(this);
                long normalShutdownInterval = sessionTimeoutPreference;//millis;
                long now = new Date().getTime();
                if ((now - savedTime) > normalShutdownInterval)
                    showDialogById(16);
            }
        }
    }

    private void restoreTabsById(Bundle savedInstanceState, Intent intent, long currentTabId, boolean restoreIncognitoTabs) {
        Tracer.trace();
        // -1 means there is no tab to restore: thumbnails are pruned with a null keep-list. A home
        // tab opens only when no intent is given, because an intent opens its own tab.
        if (currentTabId == -1) {
            BackgroundHandler.execute(new PruneThumbnails(this, null));
            if (intent == null) {
                openHomeTab();
            }
        } else {
            // After restoring, the ids of the surviving tabs become the keep-list for thumbnail
            // pruning. An empty result still gets a home tab, and the tab bar and selection are
            // synced to the restored list.
            tabControl.restoreState(savedInstanceState, currentTabId, restoreIncognitoTabs, true);
            webTitle.hide();
            Collection<Tab> tabs = tabControl.getTabs();
            int tabSize = tabs.size();
            final ArrayList<Long> urlIds = new ArrayList<>(tabSize);
            for (Tab tab : tabs) {
                urlIds.add(tab.getId());
            }
            BackgroundHandler.execute(new PruneThumbnails(this, urlIds));
            if (tabs.size() == 0) {
                openHomeTab();
            }
            if (tabsActionBar != null && tabsActionBar.getTabBar() != null) {
                tabsActionBar.getTabBar().setTabs(tabs);
            }
            selectTab(tabControl.getCurrentTab());
        }
    }

    /**
     * Keeps the application context instead of the activity, so work run on the background handler
     * does not keep the activity alive. The id list names tabs whose thumbnails are kept; null
     * keeps none.
     */
    private static class PruneThumbnails implements Runnable {
        private Context appContext;
        private List<Long> idsToExclude;

        PruneThumbnails(Context context, List<Long> preserveIds) {
            Tracer.trace();
            appContext = context.getApplicationContext();
            idsToExclude = preserveIds;
        }

        @Override
        public void run() {
            Tracer.trace();
        }
    }

    Bundle saveTabState() {
        Bundle outState = new Bundle();
        try {
            tabControl.saveState(outState);
            // The timestamp is added only when the tabs wrote state. An empty bundle therefore has
            // no date, and restoreTabs drops incognito tabs for it.
            if (!outState.isEmpty()) {
                outState.putSerializable("lastActiveDate", Calendar.getInstance());
            }
        } catch (IllegalStateException e) {
            Crashlytics.getInstance().core.logException(e);
            throw new IllegalStateException(e);
        }
        return outState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A failure in the framework's state saving is logged together with the bundle contents
        // and swallowed, so the activity keeps running. The paused flag is still recorded.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(new Exception(e.toString() + "  ::  " + outState.toString()));
        }
        Tracer.trace();
        Preferences.setBrowserPaused(this, true);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Tracer.trace();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Tracer.trace();
        // Only the current tab is told about configuration changes.
        if (tabControl.getCurrentTab() != null) {
            tabControl.getCurrentTab().onConfigurationChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Tracer.trace();

        // The menu is cleared and the tab bar's menu state reset before inflating, so items are
        // not duplicated when the menu is rebuilt.
        if (menu != null) {
            menu.clear();
        }
        tabsActionBar.resetMenu();
        getMenuInflater().inflate(R.menu.web_browser_menu, menu);

        tabsActionBar.prepareOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Tracer.trace();

        // Returning false hides the menu; this happens for a null menu and whenever there is no
        // current tab.
        if (menu == null) {
            return false;
        }

        if (tabControl.getCurrentTab() == null) {
            return false;
        }

        Tab.TabType tabType = tabControl.getCurrentTab().getType();
        boolean isIncognito = tabControl.getCurrentTab().isIncognito();
        MenuItem itemLogout = menu.findItem(R.id.menu_code_com_logout);
        // Logout disappears when the disable-logoff restriction is on.
        if (itemLogout != null && restrictionManager.getDisableLogoffRestriction().isEnabled()) {
            itemLogout.setVisible(false);
        }
        MenuItem itemMatching = menu.findItem(R.id.menu_code_web_matching_logins);
        if (itemMatching != null) {
            // Each item's visibility is set in two steps: first the device or API check, then an
            // AND with "not home page and not incognito". For example, a phone showing an
            // incognito web tab hides matching logins.
            itemMatching.setEnabled(Compatibility.DEVICE_TYPES.TABLET != Compatibility.getDeviceType(this));
            itemMatching.setVisible(Compatibility.DEVICE_TYPES.TABLET != Compatibility.getDeviceType(this));
            itemMatching.setVisible(itemMatching.isVisible() && tabType != Tab.TabType.HOME_PAGE && !isIncognito);

        }

        MenuItem itemPrint = menu.findItem(R.id.menu_code_web_print);
        if (itemPrint != null) {
            // The print framework arrived in API 19, so print is disabled and hidden below it.
            itemPrint.setEnabled(Build.VERSION.SDK_INT >= 19);
            itemPrint.setVisible(Build.VERSION.SDK_INT >= 19);
            itemPrint.setVisible(itemPrint.isVisible() && tabType != Tab.TabType.HOME_PAGE && !isIncognito);
        }
        MenuItem fillForm = menu.findItem(R.id.menu_code_web_fill_identity);
        if (fillForm != null) {
            fillForm.setEnabled(Compatibility.DEVICE_TYPES.TABLET != Compatibility.getDeviceType(this));
            fillForm.setVisible(Compatibility.DEVICE_TYPES.TABLET != Compatibility.getDeviceType(this));
            fillForm.setVisible(fillForm.isVisible() && tabType != Tab.TabType.HOME_PAGE && !isIncognito);
        }
        MenuItem itemSync = menu.findItem(R.id.menu_code_fsb_sync);
        if (itemSync != null) {
            // Sync is shown only while sync is enabled in preferences.
            itemSync.setVisible(Preferences.isSyncEnabled(this));
        }

        getWebTitle().dismissPopup();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Tracer.trace();

        // Any open title popup is closed before a menu action runs.
        getWebTitle().dismissPopup();

        int code = item.getItemId();
        switch (code) {

            case R.id.menu_code_web_fill_identity:
                showDialogById(42);
                return true;

            case R.id.menu_code_web_downloads:
                startActivity(new Intent(this, DownloadsActivity.class));
                supportInvalidateOptionsMenu();
                return true;

            case R.id.menu_code_web_history:
                // History breaks out of the switch instead of returning, so it falls through to
                // super.onOptionsItemSelected after opening history.
                openHistory();
                break;

            case R.id.menu_code_com_logout:
                // Logs out, finishes this activity and moves the task to the back, so the app
                // leaves the screen.
                LoginHolder.getInstance().logout();
                finish();
                moveTaskToBack(true);
                return true;

            case R.id.menu_code_com_settings:
                final Intent intent = new Intent(this, SettingsActivity.class);
                // Request 22: onActivityResult handles its URL, support-ticket and go-and-fill
                // results.
                startActivityForResult(intent, 22);
                return true;

            case R.id.menu_code_create_and_save:
                showDialogById(19);
                return true;

            case R.id.menu_code_web_matching_logins:
                showDialogById(1);
                return true;

            case R.id.menu_code_web_passwd_gen:
                showDialogById(5);
                return true;

            case R.id.menu_code_fsb_sync:
                openSync();
                return true;
            case R.id.menu_code_web_print:
                tabControl.getCurrentTab().print();
                return true;

            case android.R.id.home:

                // The home/up button resets navigation to the current tab's home.
                resetNavigation();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BaseDialog createDialog(int which) {
        // Builds dialogs by numeric id. A null return means nothing is shown: creation is disabled
        // by restriction (a toast is shown), or there are no identities to fill. Unknown ids go to
        // the base class.
        Tracer.trace();
        BaseDialog dlg = null;
        switch (which) {
            case 1:
                // Matching logins are looked up by the domain of the current tab's URL, and the
                // chosen file is filled into that tab; a current tab is required.
                String url = UrlUtils.getDomain(tabControl.getCurrentTab().getUrl());
                dlg = MatchingDialog.newInstance(url, true);
                ((MatchingDialog) dlg).setClickListener((nameFile, isOneClick) -> {
                    tabControl.getCurrentTab().fillLogin(nameFile, "", isOneClick);
                });
                break;
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", false);
                dlg = MasterPasswordDialog.newInstance(bundle);
                MasterPasswordDialog md = (MasterPasswordDialog) dlg;
                // The entered master password is handed to the current tab, and the alternate
                // action reopens that tab's login flow.
                md.setOnMasterOkListener((password, passwordType, oneClick) -> {
                    tabControl.getCurrentTab().setPassword(password);
                });
                md.setOnOpenLoginListener(() -> {
                    tabControl.getCurrentTab().getLoginHandler().openLogin(false, false, Preferences.isMasterPasswordEnabled(this), false);
                });
                break;
            }
            case 3: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", false);
                dlg = MasterPasswordDialog.newInstance(bundle);
                MasterPasswordDialog md = (MasterPasswordDialog) dlg;
                // This variant's OK listener does nothing with the password.
                md.setOnMasterOkListener(new MasterPasswordDialog.OnMasterOkClickButtonListener() {
                    @Override
                    public void onMasterOk(String password, LoginHolder.PasswordType passwordType, boolean isOneClick) {
                    }
                });
                break;
            }
            case 5:
                dlg = GeneratePasswordDialog.newInstance();
                break;
            case 7:
                dlg = LogoutDialog.newInstance();
                ((LogoutDialog) dlg).setOnCloseClickListener(view -> {
                    if (tabControl.getCurrentTab() != null && tabControl.getCurrentTab().getFragment() != null) {
                        tabControl.getCurrentTab().getFragment().onLogoutDialogClosed();
                    }
                });
                break;
            case 13:
                dlg = ErrorDialog.newInstance();
                ((ErrorDialog) dlg).setTitleAndMessage("DEBUG_DIALOG", "form filled");
                break;
            case 14:
                dlg = ErrorDialog.newInstance();
                ((ErrorDialog) dlg).setTitleAndMessage("DEBUG_DIALOG", "form NOT filled");
                break;
            case 15:
                dlg = ErrorDialog.newInstance();
                ((ErrorDialog) dlg).setTitleAndMessage("DEBUG_DIALOG", "form submited");
                break;
            case 16:
                dlg = SyncReminderDialog.newInstance();
                break;
            case 19: {
                // Ids 19, 21, 22 and 23 all open the create-file dialog under the same restriction
                // check. 21 to 23 add an argument flag that preselects login, safenote or
                // identity.
                if (restrictionManager.getDisableCreationAtAllRestriction().isEnabled()) {
                    Toster.showShort(getActivity(), R.string.disable_action);
                    return null;
                }
                dlg = CreateNewFileDialog.Companion.newInstance();
                break;
            }
            case 21: {
                if (restrictionManager.getDisableCreationAtAllRestriction().isEnabled()) {
                    Toster.showShort(getActivity(), R.string.disable_action);
                    return null;
                }
                dlg = CreateNewFileDialog.Companion.newInstance();
                Bundle bundle = new Bundle();
                bundle.putBoolean("create_new_login_bundle", true);
                dlg.setArguments(bundle);
                break;
            }
            case 22: {
                if (restrictionManager.getDisableCreationAtAllRestriction().isEnabled()) {
                    Toster.showShort(getActivity(), R.string.disable_action);
                    return null;
                }
                dlg = CreateNewFileDialog.Companion.newInstance();
                Bundle bundle = new Bundle();
                bundle.putBoolean("create_new_safenote_bundle", true);
                dlg.setArguments(bundle);
                break;
            }
            case 23: {
                if (restrictionManager.getDisableCreationAtAllRestriction().isEnabled()) {
                    Toster.showShort(getActivity(), R.string.disable_action);
                    return null;
                }
                dlg = CreateNewFileDialog.Companion.newInstance();
                Bundle bundle = new Bundle();
                bundle.putBoolean("create_new_identity_bundle", true);
                dlg.setArguments(bundle);
                break;
            }
            case 35:
                dlg = SdCardNotFoundDialog.newInstance();
                break;
            case 42: {
                // The dialog is built before the identity count check, and with no identities a
                // yellow message is shown and null returned, so the built dialog is thrown away.
                dlg = FillFormDialog.newInstance();
                if (RFlib.GetIdentitiesCount(new SibErrorInfo()) <= 0) {
                    showMessage(getString(R.string.no_identity), Color.YELLOW);
                    return null;
                }
                ((FillFormDialog) dlg).setClickListener((nameFile, isOneClick) -> {
                    tabControl.getCurrentTab().fillIdentity(nameFile, "", isOneClick);
                });
                break;
            }
            case 56: {
                dlg = ErrorDialog.newInstance();
                ((ErrorDialog) dlg).setTitleAndMessage("Failed to open file", "File type is not supported");
                break;
            }
            case 59:
                // Offers to uninstall an old add-on package. OK starts the uninstall and turns off
                // future checks, cancel only turns off the checks, and setCancelable(false) forces
                // one of the two.
                dlg = new BaseDialog.Builder(getResources())
                        .setTitle(getString(R.string.remove_old_dolphin_addons_title))
                        .setMessage(getString(R.string.remove_old_dolphin_addons_msg))
                        .setPositiveButton(getString(android.R.string.ok), view -> {
                            uninstallPackage("com.evvitia.rf_dolphin");
                            ExtensionsPreferences.setDolphinAddonCheckEnabled(this, false);
                        }).setNegativeButton(getString(android.R.string.cancel), view -> ExtensionsPreferences.setDolphinAddonCheckEnabled(this, false))
                        .setCancelable(false)
                        .setTag("delete_old_dolphin_addon")
                        .build();
                break;
            case 65: {
                dlg = ErrorDialog.newInstance();
                ErrorDialog errorDialog = (ErrorDialog) dlg;
                errorDialog.setup(R.string.allow_web_filling, getString(R.string.to_fill_passwords), false);
                // Accepting opens the system overlay-permission screen and records the request, so
                // showOverlayPermissionDialog stops asking.
                errorDialog.setOnOkListener(() -> {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                    overlayPermissionRequested = true;
                });
                break;
            }
            case 74:
                // Ids 74 and 77 differ only in the flag given to SharedFolderCreateDialog. Both
                // open SharingActivity for the new folder with request 29, so the tab refreshes
                // when it returns.
                dlg = SharedFolderCreateDialog.newInstance(false);
                ((SharedFolderCreateDialog) dlg).setCreateListener((fileName, saveAfterCreate) -> {
                    Intent intent = new Intent();
                    intent.setClass(WebBrowser.this, SharingActivity.class);
                    intent.putExtra(SharingActivity.FILE_ITEM_BUNDLE, FileItem.fromPath("/" + fileName));
                    if (saveAfterCreate)
                        intent.putExtra(SharingActivity.OPEN_SAVE_DIALOG, true);
                    else
                        intent.putExtra(SharingActivity.OPEN_SAVE_DIALOG, false);
                    startActivityForResult(intent, 29);
                });
                break;
            case 75:
                // Autosync shares confirmation, built from resource ids. Positive opens sync with
                // request 21, and negative records in preferences that the shares were confirmed.
                dlg = new BaseDialog.Builder(getResources())
                        .setTitle(getString(2131756090))
                        .setMessage(getString(2131755122))
                        .setPositiveButton(getString(2131756255),
                                view -> startActivityForResult(new Intent(this, SyncActivity.class), 21))
                        .setNegativeButton(getString(android.R.string.cancel), view -> Preferences.setAutosyncSharesConfirmed(this))
                        .setCancelable(false)
                        .setTag("autosync_shares_confirm")
                        .build();
                break;
            case 76:
                dlg = ConvertDialog.Companion.newInstance();
                break;
            case 77:
                dlg = SharedFolderCreateDialog.newInstance(true);
                ((SharedFolderCreateDialog) dlg).setCreateListener((fileName, saveAfterCreate) -> {
                    Intent intent = new Intent();
                    intent.setClass(WebBrowser.this, SharingActivity.class);
                    intent.putExtra(SharingActivity.FILE_ITEM_BUNDLE, FileItem.fromPath("/" + fileName));
                    if (saveAfterCreate)
                        intent.putExtra(SharingActivity.OPEN_SAVE_DIALOG, true);
                    else
                        intent.putExtra(SharingActivity.OPEN_SAVE_DIALOG, false);
                    startActivityForResult(intent, 29);
                });
                break;
            case 501: {
                dlg = HttpAuthDialog.newInstance(tabControl.getCurrentTab().getUrl(), true);
                HttpAuthDialog httpAuthDialog = (HttpAuthDialog) dlg;
                // Each listener checks hasCurrentTab when it fires, because the tab may have
                // closed while the dialog was open. Closing the dialog cancels the pending HTTP
                // authentication.
                httpAuthDialog.setItemClickListener((HttpAuthDialog.ItemClickListener) nameFile -> {
                    if (tabControl.hasCurrentTab()) {
                        tabControl.getCurrentTab().httpLoginWithFile(nameFile, "");
                    }
                });
                httpAuthDialog.setOnCloseClickListener(view -> {
                    if (tabControl.hasCurrentTab()) {
                        tabControl.getCurrentTab().getWebClient().cancelHttpAuth();
                    }
                });
                httpAuthDialog.setLoginListener((username, password, url1, isOneClick) -> {
                    if (tabControl.hasCurrentTab()) {
                        tabControl.getCurrentTab().httpLogin(username, password, url1, isOneClick);
                    }
                });
                break;
            }
            case 889:
                dlg = SaveSafenoteDialog.newInstance();
                break;
            default:
                dlg = super.createDialog(which);
                break;
        }
        return dlg;
    }

    @Override
    public BaseDialog createDialogWithArgs(int id, Bundle bundle) {
        // Like createDialog but with a caller bundle. Ids not handled here fall back to
        // createDialog, which drops the bundle.
        Tracer.trace();
        BaseDialog dlg = null;
        switch (id) {
            case 2: {
                dlg = MasterPasswordDialog.newInstance(bundle);
                MasterPasswordDialog md = (MasterPasswordDialog) dlg;
                md.setOnMasterOkListener((password, passwordType, oneClick) -> {
                    tabControl.getCurrentTab().setPassword(password);
                });
                md.setOnOpenLoginListener(() -> {
                    tabControl.getCurrentTab().getLoginHandler().openLogin(false, false, Preferences.isMasterPasswordEnabled(this), false);
                });
                break;
            }
            case 20:
                dlg = DeleteFileDialog.newInstance(bundle);
                break;
            case 44:
                dlg = FillFormInstancesDialog.newInstance(bundle);
                ((FillFormInstancesDialog) dlg).setTab(tabControl.getCurrentTab());
                break;
            case 50:
                dlg = FileRenameDialog.newInstance(bundle);
                ((FileRenameDialog) dlg).setTab(tabControl.getCurrentTab());
                break;
            case 52:
                dlg = ConfirmBlockAutosaveDialog.newInstance(bundle);
                break;
            case 54:
                dlg = StopSharedFolderDialog.Companion.newInstance(bundle);
                break;
            case 58:
                dlg = FeedbackDialog.newInstance(bundle);
                break;
            case 502:
                dlg = SslErrorDialog.newInstance(bundle);
                // Proceed continues past the SSL error. Cancel rejects it and then goes back in
                // the tab, or home when there is no history.
                dlg.setOnPositiveClickListener(view -> {
                    if (tabControl != null && tabControl.hasCurrentTab()) {
                        tabControl.getCurrentTab().getWebClient().proceedSsl();
                    }
                });
                dlg.setOnNegativeClickListener(view -> {
                    if (tabControl.hasCurrentTab()) {
                        Tab tab = tabControl.getCurrentTab();
                        tab.getWebClient().cancelSsl();
                        if (tab.canGoBack()) {
                            tab.goBack();
                        } else {
                            tab.goHome();
                        }
                    }
                });
                break;
            case 888:
                dlg = SavePasscardDialog.newInstance();
                dlg.setArguments(bundle);
                ((SavePasscardDialog) dlg).setPageData(tabControl.getCurrentTab().getPageData());
                break;
            case 889:
                dlg = SaveSafenoteDialog.newInstance();
                dlg.setArguments(bundle);
                break;
            case 891:
                dlg = SaveIdentityDialog.newInstance();
                dlg.setArguments(bundle);
                break;
            case 906: {
                dlg = ErrorDialog.newInstance();
                ErrorDialog errorDialog = (ErrorDialog) dlg;
                errorDialog.setup(getString(R.string.domain_not_found), RFlib.getDecodeError(), false);
                // OK does nothing but close.
                errorDialog.setOnOkListener(() -> {});
                break;
            }
            default:
                return createDialog(id);
        }
        return dlg;
    }

    public boolean showBottomSheet(int id) {
        Tracer.trace("Secure");
        BottomSheetDialogFragment dlg = createBottomSheet(id);
        if (dlg == null) {
            return false;
        }
        Tracer.trace();
        // currentDialogId is recorded before the sheet is shown. The fragment transaction runs on
        // the UI thread, and an IllegalArgumentException there is only logged.
        currentDialogId = id;
        runOnUiThread(() -> {
            try {
                showBottomSheetFragment(dlg);
            } catch (IllegalArgumentException e) {
                Tracer.error("showUiDialog", e.getMessage());
            }
        });
        // Returns false whether or not a sheet was scheduled, so callers cannot learn from it that
        // something was shown.
        return false;
    }

    private BottomSheetDialogFragment createBottomSheet(int id) {
        BottomSheetDialogFragment bottomSheetDialogFragment = null;
        // Only id 1 is supported: a combined sheet for the current tab's domain that fills either
        // a login or an identity into that tab. Any other id returns null.
        switch (id) {
            case 1:
                String url = UrlUtils.getDomain(tabControl.getCurrentTab().getUrl());
                bottomSheetDialogFragment = FillBottomSheetDialogFragment.Companion.newInstance(url, true);
                FillBottomSheetDialogFragment dlg = (FillBottomSheetDialogFragment) bottomSheetDialogFragment;
                dlg.setMatchingItemClickListener((MatchingDialog.MatchingItemClickListener) (nameFile, isOneClick) -> {
                    tabControl.getCurrentTab().fillLogin(nameFile, "", isOneClick);
                });
                dlg.setFillFormItemClickListener((FillFormDialog.FillFormItemClickListener) (nameFile, isOneClick) -> {
                    tabControl.getCurrentTab().fillIdentity(nameFile, "", isOneClick);
                });
                break;
        }
        return bottomSheetDialogFragment;
    }

    private boolean showBottomSheetFragment(BottomSheetDialogFragment dlg) {
        if (dlg != null) {
            Tracer.debug("bottomSheetDialogFragment", "dialog showed2");
            String tag = dlg.getTag();
            try {
                // Runs pending transactions first, so a fragment still being added is visible to
                // the tag lookup; a failure there is only printed.
                getSupportFragmentManager().executePendingTransactions();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
            // The old fragment with the same tag is removed and the new one added in a single
            // transaction, and LockTimer is reset.
            if (prev != null) {
                ft.remove(prev);
            }
            ft.add(dlg, tag).d();
            LockTimer.reset();
            return true;
        }
        return false;
    }

    @Override
    public void onOpenFiles() {
        Tracer.trace();
        Tab tab = tabControl.getCurrentTab();
        // A file tab switches its own view in place; any other tab opens FileActivity. The current
        // tab must exist.
        if (tab.isFileTab())
            tab.showPasscards();
        else
            startActivity(FileActivity.createPasscardIntent(getActivity()));
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onOpenFileList() {
        Tracer.trace();
        Tab tab = tabControl.getCurrentTab();
        if (tab.isFileTab())
            tab.showBookmarks();
        else
            startActivity(FileActivity.createBookmarkIntent(getActivity()));
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onOpenFileActivity() {
        Tracer.trace();
        startActivity(FileActivity.createSafenoteIntent(getActivity()));
    }

    @Override
    public void onCreateIdentity() {
        Tracer.trace();
        Intent intent = new Intent();
        intent.setClass(getActivity(), IdentityActivity.class);
        // Both identity launchers open IdentityActivity in new-file mode; the contact variant
        // differs only in is_contact_extra.
        intent.putExtra("new_file_extra", true);
        intent.putExtra("is_contact_extra", false);
        startActivity(intent);
    }

    @Override
    public void onCreateContact() {
        Tracer.trace();
        Intent intent = new Intent();
        intent.setClass(getActivity(), IdentityActivity.class);
        intent.putExtra("new_file_extra", true);
        intent.putExtra("is_contact_extra", true);
        startActivity(intent);
    }

    @Override
    public void onChooseSaveFolder() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChoiceSaveFolderActivity.class);
        intent.putExtra(ChoiceSaveFolderActivity.FOLDER_CREATION_ALLOWED, true);
        startActivity(intent);
    }

    @Override
    public void onShareFolder() {
        showDialogById(74);
    }

    @Override
    public void onCreateSharedFolder() {
        showDialogById(77);
    }

    /**
     * Called when the user wants to back out of browser navigation.
     */
    public void resetNavigation() {
        Tracer.trace();
        getWebTitle().dismissPopup();
        // Uses the currentTab field, which must be set. Going home comes first, then title and
        // loading bar are hidden and the app bar is expanded again.
        currentTab.goHome();
        hideTitle();
        hideLoadingBar(currentTab);
        supportInvalidateOptionsMenu();
        appBar.setExpanded(true, true);
    }

    public WebRecoveryHandler getRecoveryHandler() {
        Tracer.trace();
        return recoveryHandler;
    }

    public void setTabUrl(String url, Tab tab) {
        Tracer.trace();
        // URL updates from background tabs are ignored, so the title always shows the current
        // tab's URL.
        if (tabControl.getCurrentTab() != tab)
            return;

        webTitle.setUrl(url);

    }

    public void hideTitle() {
        Tracer.trace();
        webTitle.hide();
    }

    public void onTabShown(Tab tab) {
        Tracer.trace();
        if (tabControl.getCurrentTab() == tab) {
            webTitle.onTabShown();
            // History is recorded only for the current tab and never for incognito tabs.
            if (!tab.isIncognito()) {
                tab.updateHistory();
            }
        }
    }


    private void openSync() {
        // Request 21, so a 652 result from sync can lead to the purchase dialog.
        startActivityForResult(new Intent(this, SyncActivity.class), 21);
        supportInvalidateOptionsMenu();
    }

    private void openTabFromBundle(Bundle bundle) {
        Tracer.trace();
        // Opens the content described by the bundle in the attached tab, so currentTab must be
        // set.
        currentTab.openFromBundle(bundle);
        hideTitle();
        supportInvalidateOptionsMenu();
    }

    /**
     * Open the browser history in this WebView
     */
    public void openHistory() {
        Tracer.trace();
        currentTab.openHistory((Bundle) null);
        hideTitle();
        supportInvalidateOptionsMenu();
    }

    public void restoreCurrentTab(Bundle savedInstanceState) {
        Tracer.trace();
        if (currentTab != null) {
            currentTab.restoreFromBundle(savedInstanceState);
        }
    }

    private boolean canGoBackInTab() {
        Tracer.trace();
        // Reports the tab's own back stack, which is separate from web history; handleKeyDown
        // checks it before goBack.
        return currentTab.hasBackStack();
    }

    @Override
    public void navigateTo(Intent intent) {
        Tracer.trace();
        if (intent == null)
            return;

        // The current file is set from the intent's item before the branch is chosen, so every
        // branch, early returns included, leaves it updated.
        appBar.setExpanded(true, true);
        startupExtras = intent.getExtras();
        FileItem navigationItem = null;
        if (intent.hasExtra("com.evvitia.roboform.filefragments.bundle_file_item")) {
            navigationItem = (FileItem) intent.getSerializableExtra("com.evvitia.roboform.filefragments.bundle_file_item");
        }
        if (navigationItem != null)
            fileSystemProvider.setCurrentFile(navigationItem.getPath());
        // Go-to, forced-login and go-and-fill requests open a web page. Without an item the bundle
        // opens in place. An application item launches its package instead, and an item with an
        // invalid URL only shows a toast.
        if (intent.hasExtra("com.evvitia.roboform.filefragments.bundle_force_need_login") ||
                intent.hasExtra("com.evvitia.roboform.filefragments.bundle_goto") ||
                intent.hasExtra("com.evvitia.roboform.filefragments.bundle_go_and_fill")) {
            if (navigationItem == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                openTabFromBundle(startupExtras);
                return;
            }
            if (navigationItem.isApplication()) {
                if (!AppOpener.open(this, navigationItem.getAppPackage()))
                    Toster.showLong(this, R.string.warn_cant_open);
                return;
            } else if (!URLUtil.isValidUrl(navigationItem.getGotoUrl())) {
                Toster.showLong(this, R.string.wrong_url_format);
                return;
            }

            // needLogin is set for forced login and for go-and-fill, and justSubmit only for
            // forced login. For example, go-and-fill gives needLogin true and justSubmit false.
            boolean needLogin = (intent.hasExtra("com.evvitia.roboform.filefragments.bundle_force_need_login") || intent.hasExtra("com.evvitia.roboform.filefragments.bundle_go_and_fill"));
            boolean justSubmit = intent.hasExtra("com.evvitia.roboform.filefragments.bundle_force_need_login");
            Tab tab = openTabFromIntent(intent, intent.getExtras());
            if (tab != null) {
                tab.setNavigationFile(navigationItem.getPath(), needLogin, justSubmit);
                // A missing password is set to the empty string, which replaces any password left
                // on the tab.
                if (intent.hasExtra("com.evvitia.roboform.filefragments.bundle_password"))
                    tab.setPassword(intent.getStringExtra("com.evvitia.roboform.filefragments.bundle_password"));
                else
                    tab.setPassword("");
            } else {
                showNoTabError();
            }
        } else if (intent.hasExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity")) {
            // check if item wrong and do not open
            if (navigationItem != null && navigationItem.getAccessType() == FileItem.AccessType.USE_ONLY && navigationItem.getFileType() == FileType.PASSCARD) {
                Toster.showLong(this, R.string.info_logins_are_encrypted_so_online_files_cant_be_opened);
                return;
            }

            if (navigationItem != null && (navigationItem.getFileType() == FileType.IDENTITY || navigationItem.getFileType() == FileType.CONTACT)) {
                // The incoming intent itself is sent on with setClass, so all its extras reach the
                // file screen. Identities and contacts go to IdentityActivity with their path,
                // everything else to FileActivity.
                intent.setClass(this, IdentityActivity.class);
                intent.putExtra("path_extra", navigationItem.getPath());
            } else
                intent.setClass(this, FileActivity.class);
            startActivity(intent);
        } else {
            // check if item wrong and do not open
            if (navigationItem != null && navigationItem.getAccessType() == FileItem.AccessType.USE_ONLY && navigationItem.getFileType() == FileType.PASSCARD) {
                Toster.showLong(this, R.string.info_logins_are_encrypted_so_online_files_cant_be_opened);
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            openTabFromBundle(startupExtras);
        }

        // Reached only when no branch returned early.
        supportInvalidateOptionsMenu();
    }

    public Tab openHomeTab() {
        Tracer.trace();
        // useCurrent is false, so at the tab limit this shows the no-tab error and returns null
        // instead of reusing a tab.
        return openTab(Preferences.getHomePage(this), false, true, false);
    }

    public Tab openTab(String url, boolean incognito, boolean setActive, boolean useCurrent) {
        Tracer.trace();
        return openTabInto(url, incognito, setActive, useCurrent, null);
    }

    public Tab openTabInto(String url, boolean incognito, boolean setActive, boolean useCurrent, Tab inTab) {
        Tracer.trace();
        Tab tab = getOrCreateTab(incognito, setActive, useCurrent);
        if (tab != null) {
            // A tab opened from another tab is linked to it as a child.
            if (inTab != null && inTab != tab)
                inTab.addChild(tab);
            if (url != null && url != Preferences.getHomePage(this)) {
                tab.loadUrl(url, (Map) null);
            }
        }
        return tab;
    }

    private Tab getOrCreateTab(boolean incognito, boolean setActive, boolean useCurrent) {
        Tracer.trace();
        Tab tab = null;
        // Below the tab limit a new tab is created and added to the bar. When it should be active,
        // it is selected before the old tab is told it was deselected and the new one that it was
        // selected. At the limit, useCurrent reuses the current tab and restores its state;
        // otherwise the error is shown and null returned.
        if (tabControl.canCreateNewTab()) {
            tab = tabControl.createNewTab(incognito);
            addTabToActionBar(tab);
            if (setActive) {
                Tab current = tabControl.getCurrentTab();
                selectTab(tab);
                if (current != null) {
                    current.onDeselected();
                }
                tab.onSelected();
            }
        } else {
            if (useCurrent) {
                tab = tabControl.getCurrentTab();
                loadTab(tab, null);
            } else {
                showNoTabError();
            }
        }
        return tab;
    }

    private void addTabToActionBar(Tab tab) {
        Tracer.trace();
        if (tabsActionBar != null && tabsActionBar.getTabBar() != null) {
            tabsActionBar.getTabBar().addTab(tab);
        }
    }

    protected void loadTab(Tab t, UrlData urlData) {
        Tracer.trace();

        // Binds the tab to this browser and then switches to it or selects it again. With no
        // urlData the tab restores its own state.
        onTabPrepare(t);
        t.setBrowser(this);

        if (tabControl.getCurrentTab() != t) {
            switchTab(t);
            loadUrlForTab(t, urlData);
        } else {
            selectTab(t);
            loadUrlForTab(t, urlData);
        }

        sendRfoStatistic();
    }

    protected void loadUrlForTab(Tab tab, UrlData urlData) {
        Tracer.trace();
        if (urlData != null) {
            // A URL is loaded only when urlData carries no intent and reports itself not valid; in
            // every other case with urlData nothing is loaded.
            if (urlData.getIntent() == null && !urlData.isValid()) {
                tab.loadUrl(urlData.getUrl(), urlData.getParameters());
            }
        } else {
            tab.restoreState(this);
        }
    }

    public void attachTabView(Tab tab) {
        Tracer.trace();
        // Detaches the tab's view from mainContent; selectTab calls this for the outgoing tab
        // before attaching the new one.
        tab.detachFrom(mainContent);
    }

    public void onTabPrepare(Tab tab) {
        Tracer.trace();
    }

    public boolean switchTab(Tab tab) {
        Tracer.trace();
        Tab currentTab = tabControl.getCurrentTab();
        // Does nothing for null or the already current tab. Otherwise a current tab must exist,
        // since it is told it was deselected.
        if (tab != null && tab != currentTab) {
            selectTab(tab);
            currentTab.onDeselected();
            tab.onSelected();
            return true;
        }
        return false;
    }

    protected void onTabClosed(Tab t) {
        Tracer.trace();
        // On tablets the title is forced visible without animation while the tab bar changes.
        if (Compatibility.getDeviceType(this) == Compatibility.DEVICE_TYPES.TABLET) {
            webTitle.setForceVisible(true);
            webTitle.setSkipTitleBarAnimations(true);
        }

        // The closing tab's view is detached and the field cleared only when it is the attached
        // tab. TabControl drops the tab last, after the bar has removed it.
        if (currentTab == t) {
            attachTabView(t);
            currentTab = null;
        }
        if (tabsActionBar != null && tabsActionBar.getTabBar() != null) {
            tabsActionBar.getTabBar().removeTab(t);
        }

        webTitle.setSkipTitleBarAnimations(false);
        tabControl.removeTab(t);
    }

    public void onTabRemoved(Tab t, boolean needDrawbar) {
        Tracer.trace();
        // Closing the last tab always opens a home tab afterwards, so the browser is not left
        // without a tab. If the limit makes openHomeTab return null, selectTab(null) only hides
        // the title.
        if (tabControl.isLastTab()) {
            needDrawbar = true;
        }

        tabControl.closeTab(t);
        if (needDrawbar) {
            selectTab(openHomeTab());
        }
    }

    public void showNoTabError() {
        Tracer.trace();
        showMessage(getString(R.string.no_tab_error), Color.YELLOW);
    }

    /**
     * WebView download listener shared by every tab through selectTab. Downloads whose file name
     * cannot be guessed are ignored. Otherwise the download is prepared and then started or held
     * for permission.
     */
    private DownloadListener downloadListener = (url, userAgent, contentDisposition, mimeType, contentLength) -> {
        Tracer.trace();
        String filename = UrlUtils.guessFileName(url, contentDisposition, mimeType);
        if (filename == null)
            return;
        if (userAgent == null) {
            Tracer.debug("OnDownload", "UA null");
        }
        Tracer.debug("OnDownload", url);
        Tracer.debug("OnDownload", userAgent);
        Tracer.debug("OnDownload", contentDisposition);
        Tracer.debug("OnDownload", mimeType);

        downloadFile(url, filename, contentDisposition, mimeType);
        downloadWithPermission();

    };

    public DownloadListener getDownloadListener() {
        Tracer.trace();
        return downloadListener;
    }

    protected void attachTabLayout(Tab tab) {
        Tracer.trace();
        if (tab == null)
            return;
        tab.attachTo(mainContent, browserLayout, MATCH_PARENT_PARAMS);
    }

    protected boolean isTitleBarVisible() {
        Tracer.trace();
        return webTitle.isBarVisible();
    }

    public Tab getCurrentTab() {
        Tracer.trace();
        return currentTab;
    }

    /**
     * Set the active tab.
     *
     * @param tab The tab to display.
     */
    public void selectTab(Tab tab) {
        Tracer.trace();
        // Null only hides the title. For a real tab: TabControl's current tab is set, the title is
        // forced visible without animation, and a pending hide is cancelled. Then the old view is
        // detached, the new one attached, title and tab bar updated, the download listener wired,
        // a hide scheduled in 1500 ms, and animations turned back on.
        if (tab != null) {
            tabControl.setCurrentTab(tab);
            webTitle.setForceVisible(true);
            webTitle.setSkipTitleBarAnimations(true);
            uiHandler.removeMessages(UI_DELAY_TIMEOUT);
            if (tab != currentTab) {
                if (currentTab != null) {
                    attachTabView(currentTab);
                }
                currentTab = tab;
            }
            attachTabLayout(currentTab);
            updateTitleForTab(tab);
            scheduleTitleHide();
            if (tabsActionBar != null && tabsActionBar.getTabBar() != null)
                tabsActionBar.getTabBar().selectTab(tab);
            currentTab.setDownloadListener(downloadListener);

            tab.collapseTitle();
            webTitle.setSkipTitleBarAnimations(false);
        }
        // Runs for null and non-null tabs alike, after the delayed hide was scheduled.
        hideTitle();
    }

    boolean canShowTitleBar() {
        Tracer.trace();
        // The bar may be shown only when it is hidden, the activity is not stopped and a tab is
        // attached.
        return !isTitleBarVisible()
                && !isStopped()
                && currentTab != null;
    }

    protected void cancelTitleTimer() {
        Tracer.trace();
        // Any pending hide is removed before the bar may be shown, so a queued timeout cannot hide
        // it again straight away.
        uiHandler.removeMessages(UI_DELAY_TIMEOUT); // just in case
        if (canShowTitleBar())
            webTitle.showBar();
    }

    protected final void scheduleTitleHide() {
        Tracer.trace();
        postTitleHide(1500);
    }

    // Schedule the title to be hidden after a delay
    protected final void postTitleHide(long delay) {
        Tracer.trace();
        // Cancelling first keeps at most one UI_DELAY_TIMEOUT message queued, so only the last
        // scheduled hide fires.
        cancelTitleTimer();
        Message msg = Message.obtain(uiHandler, UI_DELAY_TIMEOUT);
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void onUiTimeout() {
        Tracer.trace();
    }

    // Called for messages we don't handle.
    protected void handleOtherMessage(Message msg) {
        Tracer.trace();
    }

    public void updateTitleForTab(Tab tab) {
        Tracer.trace();
        webTitle.updateForTab(tab);
    }

    private void openStarterFile(String path) {
        Tracer.trace();
        SibErrorInfo sib = new SibErrorInfo();
        // A file that fails to load shows a toast and opens nothing. If it was not found, the
        // shortcut pointing to it is removed so it cannot be used again.
        FileItem navigationItem = FileItem.load(path, sib);
        if (navigationItem == null) {
            Tracer.debug(TAG, sib.errorMessage);
            if (sib.getType() == SibErrorInfo.SibErrorType.NOT_FOUND) {
                navigationItem = FileItem.fromPath(path);
                ShortcutManager.getInstance().removeShortcut(navigationItem, this);
            }
            Toster.showLong(this, R.string.wu_cant_play_task);
            return;
        }

        // A reusable tab is selected; otherwise a new active tab is made, or the current one
        // reused at the limit. The file then opens through PasscardDataCommon.
        Tab tab = tabControl.getReusableTab();
        if (tab != null) {
            selectTab(tab);
        } else {
            getOrCreateTab(false, true, true);
        }

        PasscardDataCommon.create(navigationItem, this, false).open(this);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    public TabsActionBar getTabsActionBar() {
        Tracer.trace();
        return tabsActionBar;
    }

    public WebTitle getWebTitle() {
        Tracer.trace();
        return webTitle;
    }

    public Activity getActivity() {
        Tracer.trace();
        return this;
    }

    public void setFilePathsCallback(ValueCallback<Uri[]> filePathsCallback) {
        Tracer.trace();
        // A new multi-file callback is ignored while a single-file callback is still waiting;
        // otherwise it replaces the previous one.
        if (this.fileChooserCallback != null) {
            return;
        }
        this.filePathsCallback = filePathsCallback;
    }

    public void sendRfoStatistic() {
        Tracer.trace();
        SendRfoStatistic sendRfoStatistic = new SendRfoStatistic();

        // The subscription is registered with the activity through addSubscription. A true result
        // shows the update info panel on the UI thread, and errors are only logged to Crashlytics.
        addSubscription(RxUtils.applySchedulers(sendRfoStatistic.send(this)).subscribe(new ActivityApiSubscriber() {
            @Override
            public void onNext(Object o) {
                onResult((Boolean) o);
            }

            @Override
            public void onError(Throwable e) {
                Crashlytics.logException(e);
            }

            public void onResult(Boolean aBoolean) {
                if (aBoolean)
                    runOnUiThread(() -> showUpdateInfo());
            }

        }));
    }

    final void showUpdateInfo() {
        Tracer.trace();
        updateInfoDialog.setup(this);
        updateInfoDialog.slideIn();
    }

    private void uninstallPackage(String packageName) {
        // ACTION_DELETE with a package: Uri opens the system uninstall prompt for that package in
        // a new task.
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean packageInstalled = true;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInstalled = false;
        }
        // True only when the package is installed and the add-on check is still enabled. For
        // example, installed with the check disabled gives false.
        packageInstalled = ExtensionsPreferences.isDolphinAddonCheckEnabled(this) && packageInstalled;
        return packageInstalled;

    }

    public Drawable getThemeDrawable() {
        return themeDrawable;
    }

    public void openPostInstallUrl(boolean isNew, boolean isNewAccount) {
        // The post-install task's result is ignored and errors are only logged. The add-on removal
        // dialog 59 is checked right after starting the task, without waiting for it.
        addSubscription(RxUtils.applySchedulers(new PostInstallUrlTask(this, isNew, isNewAccount).execute()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                onResult((Boolean) o);
            }

            @Override
            public void onError(Throwable e) {
                Crashlytics.logException(e);
            }

            public void onResult(Boolean aBoolean) {
            }

            @Override
            public void onCompleted() {
            }
        }));
        if (isPackageInstalled("com.evvitia.rf_dolphin"))
            showDialogById(59);
    }

    private void resetIncomingIntent(Intent intent) {
        // Both fields are cleared before the intent is sorted, so a shortcut or external intent
        // from an earlier delivery is not acted on again.
        pendingExternalIntent = null;
        starterBundle = null;
        if (intent != null && intent.hasExtra("com.roboform.extra.extra_incoming_intent_type")) {
            int id = intent.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0);
            if (id == IncomeIntentHandler.IncomingIntentType.SHORTCUT.getCode()) {
                starterBundle = new Bundle();
                starterBundle.putString("com.evvitia.roboform.starter_file_name_extra",
                        intent.getStringExtra("com.evvitia.roboform.starter_file_name_extra"));
            } else if (id == IncomeIntentHandler.IncomingIntentType.EXTERNAL_LINK.getCode())
                pendingExternalIntent = intent;
            else if (id == IncomeIntentHandler.IncomingIntentType.EXTERNAL_FILE.getCode())
                pendingExternalIntent = intent;
            else if (id == IncomeIntentHandler.IncomingIntentType.PASSWORD_AUDIT.getCode())
                pendingExternalIntent = intent;
        }
    }

    @Override
    public void onFileSystemUpdated(Request request) {
        Tracer.debug(TAG, "Request onFileSystemUpdated");
        // The refresh is posted to the UI thread and needs a current tab when it runs.
        runOnUiThread(() -> tabControl.getCurrentTab().refreshContent());
    }

    public void refreshFileSystemTab() {
        Tracer.debug(TAG, "Request onFileSystemUpdated");
        runOnUiThread(() -> {
            tabControl.getCurrentTab().refreshContent();
        });

    }

    @SuppressLint("NewApi")
    private void showOverlayPermissionDialog() {
        // Asks only when the user has not already been sent to the permission screen, overlays are
        // not yet allowed, and the accessibility check passes.
        boolean canShow = !overlayPermissionRequested && !Settings.canDrawOverlays(this);
        canShow = canShow && TestAccessibilityEnabled.isEnabled(this);

        if (canShow)
            showDialogById(65);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission is checked, and it must be storage write and granted; a denial
        // does nothing here. 220 tells the current file fragment, and 221 resumes the download
        // that downloadWithPermission held.
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 220: {
                    BaseTabFragment fragment = getCurrentTab().getFragment();
                    if (fragment != null && FileFragment.class.isAssignableFrom(fragment.getClass())) {
                        ((FileFragment) fragment).onPermissionGranted();
                    }
                    break;
                }
                case 221:
                    downloadWithPermission();
                    break;
                default:
                    break;
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showAppBar() {
        appBar.setExpanded(true, true);
    }

    public AppBarLayout getAppBar() {
        return appBar;
    }

    private void openSupportTicket() {
        SupportTicket supportTicket = new SupportTicket(this);
        // A valid ticket opens its URL in a tab; otherwise a toast is shown.
        if (supportTicket.isValid()) {
            openTab(supportTicket.getUrl(), false, true, true).loadUrl(supportTicket.getUrl(), (Map) null);
        } else
            Toster.showLong(this, R.string.warn_user_desr_mail);
    }

    public SnackbarManager getSnackbarManager() {
        return snackbarManager;
    }

    @Override
    public Observable<Boolean> getPurchaseState() {
        return purchaseValidator.getPurchaseState();
    }

    @Override
    public void purchase(PurchaseServiceErrorHandler purchaseErrorHandler, SkuDetails.Type skuType) {
        // Shows a sending message, asks the validator for a purchase PendingIntent for the SKU
        // type and account, and starts it with request 10000. onActivityResult passes that result
        // to the validator. Errors go to the given handler, and launch failures are logged.
        showMessage(getString(R.string.purchase_sending), Color.GREEN);
        purchaseValidator.purchase(skuType, Preferences.getAccountName(this)).subscribe(new ActivityApiSubscriber() {
            @Override
            public void onNext(Object o) {
                startPurchaseIntent((PendingIntent) o);
            }

            @Override
            public void onError(Throwable error) {
                purchaseErrorHandler.handle(error);
            }

            public void startPurchaseIntent(PendingIntent pendingIntent) {
                try {
                    startIntentSenderForResult(pendingIntent.getIntentSender(),
                            10000, new Intent(),
                            0, 0, 0, null);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onCompleted() {
            }

        });
    }

    @Override
    public void onFileItemAction(FileItem item, IRefreshContent iRefreshContent) {
        // Confirmation before sharing; cancel only closes the dialog.
        BaseDialog fileActionsDialog = new BaseDialog.Builder(getResources())
                .setMessage(getString(R.string.context_menu_title, item.getName()))
                .setPositiveButton(R.string.menu_share, view -> shareItem(item, iRefreshContent))
                .setNegativeButton(android.R.string.cancel, view -> {

                })
                .build();
        showBaseDialog(fileActionsDialog);
    }

    private void shareItem(FileItem item, IRefreshContent iRefreshContent) {
        setProgressVisible(true);
        // Progress shows during the call, and doOnTerminate hides it after completion and after an
        // error alike. Success refreshes the list, and failure shows the error message.
        RxUtils.applySchedulers(new SharingApi().share(item.getPath()))
                .doOnTerminate(() -> setProgressVisible(false))
                .subscribe(new ActivityApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toster.show(WebBrowser.this, e.getMessage(), Toast.LENGTH_LONG);
                    }

                    public void onResult(Boolean aBoolean) {
                        iRefreshContent.refresh();
                    }
                });
    }

    @Override
    public void onFileItemRefresh(FileItem item, IRefreshContent iRefreshContent) {
        // Confirmation before sharing is stopped; cancel only closes the dialog.
        BaseDialog stopSharingDialog = new BaseDialog.Builder(getResources())
                .setMessage(getString(R.string.stop_sharing_message, item.getName()))
                .setPositiveButton(R.string.stop_sharing_btn, view -> unshareItem(item, iRefreshContent))
                .setNegativeButton(android.R.string.cancel, view -> {

                })
                .build();
        showBaseDialog(stopSharingDialog);
    }

    private void unshareItem(FileItem item, IRefreshContent iRefreshContent) {
        setProgressVisible(true);
        RxUtils.applySchedulers(new SharingApi().stopSharing(item.getPath()))
                .doOnTerminate(() -> setProgressVisible(false))
                .subscribe(new ActivityApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((Boolean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toster.show(WebBrowser.this, e.getMessage(), Toast.LENGTH_LONG);
                    }

                    // After sharing stops, the list refreshes and SharingActivity opens for the
                    // item with request 29, so the tab refreshes again when it returns.
                    public void onResult(Boolean aBoolean) {
                        iRefreshContent.refresh();
                        Intent intent = new Intent();
                        intent.setClass(WebBrowser.this, SharingActivity.class);
                        intent.putExtra(SharingActivity.FILE_ITEM_BUNDLE, item);
                        intent.putExtra(SharingActivity.OPEN_SAVE_DIALOG, false);
                        startActivityForResult(intent, 29);
                    }
                });
    }

    private void checkLicense() {
        // The enterprise flag is only ever set here, never cleared.
        if (restrictionManager.isEnterpriseAccount() && !Preferences.isEnterpriseFlagSet(this)) {
            Preferences.setEnterpriseFlag(this, true);
        }
        // When a purchased license is required and not yet verified, the service decides whether
        // the upgrade bar shows. A false answer while a license is still required marks the
        // purchase unverified. Results that arrive after the activity stopped are ignored. In
        // every other case the bar is hidden.
        if (restrictionManager.isPurchaseLicenseRequired() && !purchaseValidator.isVerified()) {
            addSubscription(RxUtils.applySchedulers(purchaseService.isUpgradeRequired()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Crashlytics.logException(e);
                }

                @Override
                public void onNext(Boolean showDialog) {
                    onLicenseChecked(showDialog);
                }

                public void onLicenseChecked(Boolean showDialog) {
                    if (!isStopped()) {
                        upgradeNotificationBar.setVisibility(showDialog ? View.VISIBLE : View.GONE);
                        if (!showDialog && restrictionManager.isPurchaseLicenseRequired()) {
                            purchaseValidator.setVerified(false);
                        }
                    }
                }
            }));
        } else
            upgradeNotificationBar.setVisibility(View.GONE);
    }

    public void startRecryptScenario() {
        // The scenario is created before sync starts, so onActivityResult forwards the sync result
        // (request 0) to it. An open conversion dialog is dismissed first.
        recryptScenario = new RecryptScenario(true);

        Fragment prev = getSupportFragmentManager().findFragmentByTag("convert_dialog");
        if (prev != null) {
            ((ConvertDialog) prev).dismiss();
        }
        startActivityForResult(new Intent(this, SyncActivity.class), 0);
    }

    @Override
    public Context getHostContext() {
        return this;
    }
}
