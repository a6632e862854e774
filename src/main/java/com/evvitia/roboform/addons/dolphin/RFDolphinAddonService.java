/*
 * Connects the host browser's addon API to the form filler. When the browser connects, the service
 * sets up the bar icons, builds two javascript: URLs that wrap the filler source, creates two JS
 * interfaces, and registers itself as a page, web-view and window listener on the
 * DolphinBrowserController singleton. Page-finish and resume events load the register script into
 * each DolphinTab whose filler flag is still unset. Page script calls back through __RoboForm__:
 * "autosave" and "formData" messages build a SaveFormRequest and keep it in pendingSaveRequest.
 * That request reaches StarterActivity either from the autosave dialog or directly once valid form
 * data arrives. restrictionManager must be injected in onCreate before any connection callback
 * reads it.
 */
package com.evvitia.roboform.addons.dolphin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.mimeren.browser.addons.AddonService;
import com.mimeren.browser.addons.AlertDialogBuilder;
import com.mimeren.browser.addons.Browser;
import com.mimeren.browser.addons.IHttpAuthHandler;
import com.mimeren.browser.addons.IJavascriptInterface;
import com.mimeren.browser.addons.ITab;
import com.mimeren.browser.addons.IWebSettings;
import com.mimeren.browser.addons.IWebView;
import com.mimeren.browser.addons.TitleBarAction;
import com.mimeren.browser.addons.WebViews;
import com.mimeren.browser.addons.Window;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.addons.SaveFormRequest;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.preferences.ExtensionsPreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.FillerUtils;
import com.evvitia.roboform.web.formfiller.FormFiller;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public class RFDolphinAddonService extends AddonService implements WebViews.Listener, WebViews.PageListener, Window.Listener, TitleBarAction.Listener {

    /**
     * Stays empty until onBrowserConnected builds it; injectFillerIntoTab loads whatever this
     * holds into the tab's web view.
     */
    private String registerScript = "";

    @Inject
    RestrictionManager restrictionManager;

    /**
     * Created on the thread that constructs the service. showToast posts through it so toasts run
     * on that thread rather than on the binder thread that calls the JS interface stubs.
     */
    private Handler mHandler = new Handler();
    private String saveFormsScript = "";
    /**
     * Single slot shared by the JS callbacks, the dialogs and savePasscard. A newer request
     * overwrites an older one, and submitPendingSaveRequest clears it after launching.
     */
    private SaveFormRequest pendingSaveRequest;

    private IJavascriptInterface formInterface;
    private IJavascriptInterface fillDoneInterface;

    /**
     * Dialog codes read only by createDialog; they just need to be distinct.
     */
    private static final int AUTOSAVE_DIALOG = 0;
    private static final int ACTIONS_DIALOG = 1;
    private static final int DELETE_OLD_ROBOFORM = 2;

    private DolphinBrowserController getBrowserController() {
        return DolphinBrowserController.getInstance(this);
    }

    private DolphinTabsController getTabsController() {
        return DolphinTabsController.getInstance();
    }

    /**
     * Clears the slot after launching, so a later dialog Save or formData message cannot launch
     * the same request a second time.
     */
    private void submitPendingSaveRequest() {
        if (pendingSaveRequest != null) {
            launchSaveFormActivity(pendingSaveRequest.toBundle());
            pendingSaveRequest = null;
        }
    }

    /**
     * Does nothing when there is no tabs controller; tabs that already have the filler are skipped
     * inside injectFillerIntoTab.
     */
    private void injectIntoAllTabs() {
        if (getTabsController() != null) {
            for (DolphinTab tab : getTabsController().getTabs()) {
                injectFillerIntoTab(tab);
            }
        }
    }

    @Override
    protected void onBrowserConnected(Browser browser) {
        Tracer.trace("dolphin_addon_service_debug");
        // Records the browser process id and a connected flag in preferences;
        // onBrowserDisconnected clears only the flag.
        ExtensionsPreferences.setDolphinBrowserPid(this, browser.getBrowserPid());
        ExtensionsPreferences.setDolphinBrowserConnected(this, true);

        // A RemoteException from any binder call below stops the rest of the setup, so later
        // listeners and scripts may stay unset; the exception is logged.
        try {
            //add addon icon to a bar
            browser.addonBarAction.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dolphin_launcher));
            browser.addonBarAction.show();
            browser.addonBarAction.setOnClickListener(b -> {
                openStarterActivity();
            });
            //add addon icon to the title bar
            browser.titleBarAction.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dolphin_launcher));
            // The title-bar icon is hidden here unless the create-logins restriction is active;
            // page and URL events later call showTitleBar.
            if (!restrictionManager.getDisableCreateLoginsRestriction().isRestricted()) {
                browser.titleBarAction.hide();
            }

            browser.titleBarAction.setOnClickListener(b -> {
                // The actions dialog is offered only when the controller knows a current URL.
                if (getBrowserController().getCurrentUrl() != null) {
                    showDialog(ACTIONS_DIALOG);
                }
            });

            // Scripts and interfaces are built before the listeners are registered, so
            // onWebViewCreated and onPageFinished find them already set.
            registerScript = buildRegisterScript(this);

            saveFormsScript = buildSaveFormsScript();

            formInterface = createFormInterface();
            fillDoneInterface = createFillDoneInterface();
            getBrowserController().addPageListener((WebViews.PageListener) this);
            getBrowserController().addListener((WebViews.Listener) this);
            getBrowserController().addWindowListener((Window.Listener) this);

            getBrowserController().getBrowser2().titleBarAction.addListener(this);
            // Shows the title bar only for a non-null, non-empty current URL.
            if (getBrowserController().getCurrentUrl() != null && !getBrowserController().getCurrentUrl().equals("")) {
                getBrowserController().showTitleBar();
            }

            updateAddonBarBadge(getBrowserController().getCurrentUrl());
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    @Override
    protected void onBrowserDisconnected(Browser browser) {
        Tracer.trace("dolphin_addon_service_debug");
        ExtensionsPreferences.setDolphinBrowserConnected(this, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills restrictionManager; every restriction check in this class needs this to have run
        // first.
        ComponentHolder.getComponent(this).inject(this);
    }

    @Override
    public void onPageFinished(IWebView view, String url) {
        Tracer.trace("dolphin_addon_service_debug");
        Tracer.debug("dolphin_addon_service_debug", "Service On PageFinished : " + url);
        if (getBrowserController().getCurrentUrl() != null) {
            getBrowserController().showTitleBar();
        }

        // Maps the web view to its ITab and then to the tracked DolphinTab; an untracked tab
        // yields null, which injectFillerIntoTab ignores.
        ITab tab = getBrowserController().getTabForWebView(view);
        injectFillerIntoTab(getTabsController().findDolphinTab(tab));
        updateAddonBarBadge(getBrowserController().getCurrentUrl());
    }

    @Override
    public void onPageStarted(IWebView view, String url) {
        Tracer.trace("dolphin_addon_service_debug");
    }

    @Override
    public void onPause() {
        Tracer.trace("dolphin_addon_service_debug");
    }

    @Override
    public void onReceiveTitle(IWebView view, String title) {
        Tracer.trace("dolphin_addon_service_debug");
    }

    @Override
    public boolean onReceivedHttpAuthRequest(IWebView view, IHttpAuthHandler handler, String host, String realm) {
        Tracer.trace("dolphin_addon_service_debug");
        return false;
    }

    @Override
    public void onResume() {
        Tracer.trace("dolphin_addon_service_debug");
        // isPackageInstalled also requires a connected browser and the show-delete preference, so
        // the prompt stops once either dialog button clears that preference.
        if (isPackageInstalled("com.evvitia.rf_dolphin")) {
            showDialog(DELETE_OLD_ROBOFORM);
        }

        if (getBrowserController() != null && getBrowserController().getBrowser2() != null) {
            // The tab list is refreshed before injectIntoAllTabs, so tabs opened while paused are
            // tracked and can receive the filler.
            refreshTabList();
            if (getBrowserController().getCurrentUrl() != null) {
                getBrowserController().showTitleBar();
            }
            injectIntoAllTabs();
        }
    }

    @Override
    public void onUpdateWebSettings(IWebSettings settings) {
        Tracer.trace("dolphin_addon_service_debug");
    }

    @Override
    public void onUrlChanged(String url) {
        Tracer.debug("dolphin_addon_service_debug", "onUrlChanged url = " + url + " original = " + getBrowserController().getCurrentUrl());

        updateAddonBarBadge(url);
        refreshTabList();

        // Stores the new URL on the controller's current tab before the title bar is shown or
        // hidden.
        getTabsController().updateTabUrl(getBrowserController().getCurrentTab(), url);

        // A null or empty URL hides the title bar; any other URL shows it.
        if (url != null && !url.equals("")) {
            getBrowserController().showTitleBar();
        } else {
            getBrowserController().hideTitleBar();
        }
    }

    @Override
    public void onWebViewCreated(IWebView view) {
        Tracer.trace("dolphin_addon_service_debug");
        // Page scripts reach these objects as window.__RoboForm__ and window.fillDone; the built
        // scripts report errors through the first.
        getBrowserController().addJavascriptInterface(view, formInterface, "__RoboForm__");
        getBrowserController().addJavascriptInterface(view, fillDoneInterface, "fillDone");
    }


    /**
     * Dispatches on the method name s, ignoring case, with s2 as the payload. The names are
     * distinct, so at most one branch runs, and the stub always returns "OK".
     */
    private IJavascriptInterface createFormInterface() {
        return new IJavascriptInterface.Stub() {
            @Override
            public String invoke(String s, String s2) throws RemoteException {
                Tracer.debug("dolphin_addon_service_debug", "invoke method = " + s);
                if (s.equalsIgnoreCase("fillerror")) {
                    // A non-empty message from the page is shown in red; otherwise a stock "can't
                    // find form" text is shown in yellow.
                    if (s2 != null && !s2.equals("")) {
                        showToast(s2, Color.RED);
                    } else {
                        showToastFromResource(R.string.browser_cant_find_form, Color.YELLOW);
                    }
                }

                if (s.equalsIgnoreCase("showresult")) {
                    showToastFromResource(R.string.browser_fields_filled, Color.GREEN);
                }

                if (s.equalsIgnoreCase("jsLog")) {
                    Tracer.debug("dolphin_addon_service_debug", "jsLog " + s2);
                }

                if (s.equalsIgnoreCase("submitted")) {
                    showToastFromResource(R.string.browser_form_submitted, Color.GREEN);
                }

                // Autosave is ignored unless the save-filled-forms preference is on. The request
                // takes the current tab's URL and title, and the dialog appears only if the
                // request is valid and passes isAutosaveValid.
                if (s.equalsIgnoreCase("autosave") && ExtensionsPreferences.isAddonSaveFilledForms(RFDolphinAddonService.this)) {
                    pendingSaveRequest = createSaveRequest(s2, getBrowserController().getTabUrl(getBrowserController().getCurrentTab()),
                            getBrowserController().getTabTitle(getBrowserController().getCurrentTab()), SavePasscardDialog.SavePasscardType.AUTOSAVE_TYPE);
                    if (pendingSaveRequest != null && isAutosaveValid(pendingSaveRequest)) {
                        showDialog(AUTOSAVE_DIALOG);
                    }
                }

                // Handled only while a request is pending, either seeded by savePasscard or left
                // by autosave; its type carries over to the new request.
                if (s.equalsIgnoreCase("formData") && pendingSaveRequest != null) {
                    SavePasscardDialog.SavePasscardType type = pendingSaveRequest.getType();
                    pendingSaveRequest = createSaveRequest(s2, getBrowserController().getTabUrl(getBrowserController().getCurrentTab()),
                            getBrowserController().getTabTitle(getBrowserController().getCurrentTab()), type);
                    // A payload that fails to parse makes createSaveRequest return null, which
                    // empties the slot, so a later formData message is ignored.
                    if (pendingSaveRequest != null) {
                        if (pendingSaveRequest.isValid()) {
                            submitPendingSaveRequest();
                        }
                    }
                }

                return "OK";
            }
        };
    }

    /**
     * Returns null when the controller's current ITab is not tracked by the tabs controller.
     */
    private DolphinTab getCurrentTab() {
        return getTabsController().findDolphinTab(getBrowserController().getCurrentTab());
    }

    private void openStarterActivity() {
        Intent preLoginActivityIntent = new Intent(this, StarterActivity.class);
        // A service is not an activity context, so the activity must start in a new task.
        preLoginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        preLoginActivityIntent.putExtra("com.roboform.extra.extra_from_dolphin", true);
        startActivity(preLoginActivityIntent);
    }

    private String buildSaveFormsScript() {
        // Inlines the whole filler source and then calls SaveForms. Any thrown error is sent back
        // as a jsLog call, which the form interface only traces.
        String autoSaveScript = "javascript:(function() {" + RFlib.GetFillerSrc();
        autoSaveScript += "try{SaveForms();}catch(e){";
        autoSaveScript += "window.";
        autoSaveScript += "__RoboForm__";
        autoSaveScript += ".invoke('jsLog','uncatched: ' + e);};";
        autoSaveScript += "})()";

        return autoSaveScript;
    }

    /**
     * Only traces the URL; no badge is changed.
     */
    private void updateAddonBarBadge(String url) {
        Tracer.debug("dolphin_addon_service_debug", "updateAddonBarBudgeNumber url = " + url);
    }

    private void refreshTabList() {
        // Rebuilds the whole tracked list from the browser's current tab ids, dropping ids whose
        // tab lookup returns null.
        int[] tabIds = getBrowserController().getAllTabIds();
        List<ITab> tabs = new ArrayList<>();
        for (int tabId : tabIds) {
            ITab tab = getBrowserController().getTab(tabId);
            if (tab != null) tabs.add(tab);
        }
        getTabsController().updateTabs(tabs);
    }

    private String buildRegisterScript(Context context) {
        // Filler rules are initialised before the script is built.
        FormFiller.Companion.initRules(context);

        // Same shape as the save-forms script but calls RegisterCallbacks, so the page can later
        // report autosave and fill events.
        String registerScript = "javascript:(function(){" + RFlib.GetFillerSrc();
        registerScript += "try{RegisterCallbacks();}catch(e){";
        registerScript += "window.";
        registerScript += "__RoboForm__";
        registerScript += ".invoke('jsLog','uncatched: ' + e);};";
        registerScript += "})();";

        return registerScript;
    }

    private void showDialog(int dialogType) {
        AlertDialogBuilder dialogBuilder = createDialog(dialogType);
        // createDialog returns null for an autosave dialog already shown in this tab, and then
        // nothing is shown.
        if (dialogBuilder != null)
            getBrowserController().showDialog(dialogBuilder);
    }

    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        // Returns true only when the package exists, the browser connection is up and the
        // show-delete preference is still set.
        return getBrowserController().getBrowser2() != null && ExtensionsPreferences.isDolphinShowDeleteOldAddon(this) && installed;
    }


    /**
     * The fillDone interface only traces an "ok" call and always answers "OK".
     */
    private IJavascriptInterface createFillDoneInterface() {
        return new IJavascriptInterface.Stub() {
            @Override
            public String invoke(String s, String s2) throws RemoteException {
                Tracer.debug("dolphin_addon_service_debug", "invoke method = " + s);
                if (s.equalsIgnoreCase("ok")) {
                    Tracer.debug("dolphin_addon_service_debug", "FillDone OK");
                }
                return "OK";
            }
        };
    }

    private void launchSaveFormActivity(Bundle formData) {
        Intent starterActivityIntent = new Intent(this, StarterActivity.class);
        starterActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starterActivityIntent.putExtra("com.roboform.extra.extra_from_dolphin", true);
        // The save request travels as a Bundle under this extra key.
        starterActivityIntent.putExtra("com.evvitia.roboform.addon.extra_save_form_json", formData);
        startActivity(starterActivityIntent);
    }

    private void showToast(String text, int color) {
        mHandler.post(() -> Toster.showWithColor(this, text, color));
    }

    /**
     * Does nothing before onBrowserConnected has built the script. The placeholder request with
     * empty strings only carries the type; the page's formData reply replaces it with real data.
     */
    private void savePasscard(SavePasscardDialog.SavePasscardType type) {
        if (!TextUtils.isEmpty(saveFormsScript)) {
            pendingSaveRequest = new SaveFormRequest("", "", "", type);
            getBrowserController().loadUrl2(getBrowserController().getWebViewOfTab(getBrowserController().getCurrentTab()), saveFormsScript);
        }
    }

    private SaveFormRequest createSaveRequest(String form, String url, String title, SavePasscardDialog.SavePasscardType type) {
        String tmpForm = null;
        try {
            // The payload must be a JSON array whose first element is the form string. For
            // example, a payload of ["x"] gives x; an empty array or malformed JSON throws
            // JSONException and returns null.
            tmpForm = (String) new JSONArray(form).get(0);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return null;
        }

        return new SaveFormRequest(tmpForm, url, title, type);
    }

    private AlertDialogBuilder createDialog(int dialogType) {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        // No-op click message shared by the cancel buttons and the cancel listener.
        Message emptyMessage = getInstance().obtainOnClickListenerMessage(browser -> {
        });
        switch (dialogType) {
            case AUTOSAVE_DIALOG: {
                // Autosave is asked at most once per tracked tab: the tab is marked before the
                // dialog is built, and a marked tab gets null. With no tracked tab, the dialog is
                // still built but nothing is marked.
                if (getCurrentTab() != null && getCurrentTab().isAutosaveDialogShown()) {
                    dialogBuilder = null;
                } else {
                    DolphinTab currentTab = getCurrentTab();
                    if (currentTab != null) currentTab.setAutosaveDialogShown(true);
                    dialogBuilder.setTitle(getString(R.string.dolphin_dialog_autosave_title));
                    dialogBuilder.setMessage(getString(R.string.dolphin_dialog_autosave_message));
                    // Save submits whatever request is pending when the button is pressed.
                    dialogBuilder.setNegativeButton(getString(R.string.save), getInstance().obtainOnClickListenerMessage(browser -> {
                        submitPendingSaveRequest();
                    }));
                    dialogBuilder.setPositiveButton(getString(android.R.string.cancel), emptyMessage);
                    dialogBuilder.setNeutralButton(getString(R.string.dolphin_dialog_autosave_never_save), getInstance().obtainOnClickListenerMessage(browser -> {
                        // The never-save button creates a blocking entry for the current URL and
                        // shows a red "Error" toast if that call returns false.
                        if (!RFlib.CreateBlockingPasscard(getBrowserController().getCurrentUrl(), false, true)) {
                            showToast("Error", Color.RED);
                        }
                    }));
                    dialogBuilder.setOnCancelListener(emptyMessage);
                }
                break;
            }
            case ACTIONS_DIALOG: {
                dialogBuilder.setTitle(getString(R.string.dolphin_dialog_actions_title));
                // Both action buttons run savePasscard; only the request type differs.
                dialogBuilder.setNegativeButton(getString(R.string.dolphin_dialog_actions_save_passcard), getInstance().obtainOnClickListenerMessage(browser -> {
                    savePasscard(SavePasscardDialog.SavePasscardType.SAVE_PASSCARD_TYPE);
                }));
                dialogBuilder.setPositiveButton(getString(android.R.string.cancel), emptyMessage);
                dialogBuilder.setNeutralButton(getString(R.string.dolphin_dialog_actions_save_bookmark), getInstance().obtainOnClickListenerMessage(browser -> {
                    savePasscard(SavePasscardDialog.SavePasscardType.SAVE_BOOKMARK_TYPE);
                }));
                break;
            }
            case DELETE_OLD_ROBOFORM: {
                dialogBuilder.setTitle(getString(R.string.dolphin_dialog_delete_old_addon_title));
                dialogBuilder.setMessage(getString(R.string.dolphin_dialog_delete_old_addon_message));
                // Both answers turn off the show-delete preference; OK also opens the system
                // uninstall prompt for the old package.
                dialogBuilder.setNegativeButton(getString(android.R.string.ok), getInstance().obtainOnClickListenerMessage(browser -> {
                    ExtensionsPreferences.setDolphinShowDeleteOldAddon(this, false);
                    uninstallPackage("com.evvitia.rf_dolphin");
                }));
                dialogBuilder.setPositiveButton(getString(android.R.string.cancel), getInstance().obtainOnClickListenerMessage(browser -> {
                    ExtensionsPreferences.setDolphinShowDeleteOldAddon(this, false);
                }));
            }
        }
        return dialogBuilder;
    }

    private void injectFillerIntoTab(DolphinTab tab) {
        // Null covers untracked tabs from onPageFinished and getTabs.
        if (tab == null) return;

        if (!tab.isFillerInjected()) {
            //--Inject filler javaScript
            if (!restrictionManager.getDisableCreateLoginsRestriction().isRestricted()) {
                getBrowserController().loadUrl2(tab.getWebView(), registerScript);
                tab.setFillerInjected(true);
            }
        }
    }

    private void uninstallPackage(String pkgName) {
        // ACTION_DELETE with a package: URI opens the system uninstall confirmation; a new task is
        // needed because a service starts it.
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        uninstallIntent.setData(Uri.parse("package:" + pkgName));
        startActivity(uninstallIntent);
    }

    private void showToastFromResource(int resId, int color) {
        showToast(getResources().getString(resId), color);
    }

    private boolean isAutosaveValid(SaveFormRequest request) {
        FillerUtils fillerUtils = new FillerUtils();
        // The empty string and true are passed as given, with the entry typed as a passcard, for
        // the autosave analysis.
        fillerUtils.setData(request.getFormData(), request.getUrl(), request.getTitle(), "",
                FileType.PASSCARD.getCode(), true);
        // A negative AnalyzeAutosave result rejects the autosave, and so does an active
        // create-logins restriction; isValid is checked first.
        return request.isValid() && (RFlib.INSTANCE.AnalyzeAutosave(fillerUtils, new SibErrorInfo()) >= 0)
                && !restrictionManager.getDisableCreateLoginsRestriction().isRestricted();
    }

}
