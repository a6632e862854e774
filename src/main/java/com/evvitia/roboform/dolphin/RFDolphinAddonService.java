/*
 * Connects RoboForm to the Dolphin browser as an addon service. When the browser connects, it
 * stores the browser's process id and a connected flag, sets up the addon bar and title bar icons
 * with click listeners, builds the fill and save scripts, and registers for page, web view, window
 * and title bar events. Each new web view gets a JavaScript bridge named __RoboForm__, and each
 * tab entry gets the filler script once after a page finishes. URL changes refresh the tab list,
 * the tab's stored URL, the addon bar visibility and a badge that counts the stored files matching
 * the URL. Save requests pass through pendingSaveForm and queuePasscardSave, and buildAddonDialog
 * builds each dialog from a numeric id.
 */
package com.evvitia.roboform.dolphin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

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
import com.evvitia.lib_util.DebugLog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.manager.RFFileManager;
import com.evvitia.roboform.filesystem.manager.UrlFilter;
import com.evvitia.roboform.util.Settings2;
import com.evvitia.roboform.web.FormFiller;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The listener callbacks below use fillerScript, saveScript and jsInterface, which keep their
 * initial values until onBrowserConnected has built them.
 */
public class RFDolphinAddonService extends AddonService implements
        WebViews.Listener, WebViews.PageListener, Window.Listener, TitleBarAction.Listener {

    /**
     * Filler source wrapped in a javascript: URL that calls RegisterCallbacks; it stays empty
     * until onBrowserConnected builds it.
     */
    private String fillerScript = "";

    /**
     * Same wrapping as the filler script, but the body calls SaveForms; queuePasscardSave injects
     * nothing while this is still empty.
     */
    private String saveScript = "";

    private IJavascriptInterface jsInterface;
    private Handler handler = new Handler();

    /**
     * Save request waiting to be sent to the page; flushPendingSave consumes it and resets it to
     * null.
     */
    PendingSaveForm pendingSaveForm;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onBrowserConnected(Browser browser) {

        DebugLog.trace("dolphin_addon_service_debug");

        // These are stored before any remote call, so the pid and the connected flag are saved
        // even if a later browser call throws RemoteException; onBrowserDisconnected sets the flag
        // back to false.
        Settings2.setBrowserPid(this, browser.getBrowserPid());
        Settings2.setBrowserConnected(this,true);

        try {
            browser.addonBarAction.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dolphin_launcher));
            browser.addonBarAction.show();
            browser.addonBarAction.setOnClickListener(new AddonIconClickListener(this));
            browser.titleBarAction.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dolphin_launcher));
            browser.titleBarAction.setOnClickListener(new TitleBarClickListener(this));
            // The scripts and the JavaScript interface are built before the listeners below are
            // registered, so the first onWebViewCreated and onPageFinished callbacks already have
            // them.
            fillerScript = buildFillerScript(this);
            saveScript = buildSaveScript();

            jsInterface = createJsInterface();

            // A RemoteException from any call in this block skips every step after it, so later
            // listeners can stay unregistered; the exception is only printed and logged to
            // Crashlytics.
            getBrowserManager().addPageListener((WebViews.PageListener)this);
            getBrowserManager().addWebViewListener((WebViews.Listener)this);
            getBrowserManager().addWindowListener((Window.Listener)this);
            getBrowserManager().getBrowser().titleBarAction.addListener(this);

            // The addon bar is shown only when the browser already reports a non-empty original
            // URL.
            if(getBrowserManager().getOriginalUrl() != null && !getBrowserManager().getOriginalUrl().equals("") ) {
                getBrowserManager().showAddonBar();
            }

            updateAddonBarBadge(getBrowserManager().getOriginalUrl());
        } catch(RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }

    }

    @Override
    public void onUrlChanged(String url) {
        DebugLog.debug("dolphin_addon_service_debug", "onUrlChanged url = " + url + " original = " + getBrowserManager().getOriginalUrl());

        // The badge, the tab list and the tab's URL are updated first; then a null or empty URL
        // hides the addon bar and any other URL shows it.
        updateAddonBarBadge(url);
        refreshTabList();
        getAddonBarManager().updateTabUrl(getBrowserManager().getCurrentTab(), url);

        if(url != null && !url.equals(""))
            getBrowserManager().showAddonBar();
        else
            getBrowserManager().hideAddonBar();
    }

    @Override
    protected void onBrowserDisconnected(Browser browser) {
        DebugLog.trace("dolphin_addon_service_debug");

        // Only the connected flag is cleared; the stored browser pid is left as it was.
        Settings2.setBrowserConnected(this,false);
    }

    @Override
    public void onUpdateWebSettings(IWebSettings iWebSettings) {
        DebugLog.trace("dolphin_addon_service_debug");
    }

    @Override
    public void onWebViewCreated(IWebView iWebView) {
        DebugLog.trace("dolphin_addon_service_debug");

        // 向页面中注入一个javascript interface对象，这样就可以在js和java之间互调
        getBrowserManager().addJavascriptInterface(iWebView, jsInterface, "__RoboForm__");
    }

    @Override
    public void onPageFinished(IWebView iWebView, String url) {
        DebugLog.trace("dolphin_addon_service_debug");

        // Unlike onUrlChanged, an empty original URL still shows the bar here; only null skips it.
        if(getBrowserManager().getOriginalUrl() != null)
            getBrowserManager().showAddonBar();

        // updateTab ignores a null entry, so a web view without a matching tab entry gets no
        // script.
        ITab tab = getBrowserManager().getTabForWebView(iWebView);
        TabEntry tabEntry = getAddonBarManager().getTabEntry(tab);

        // 页面加载完成的时候，注入本机的js代码供web页面调用
        this.updateTab(tabEntry);
        // The badge uses the browser's original URL, not the url argument of this callback.
        updateAddonBarBadge(getBrowserManager().getOriginalUrl());
    }

    @Override
    public void onPageStarted(IWebView iWebView, String url) {
        DebugLog.trace("dolphin_addon_service_debug");
    }

    @Override
    public void onReceiveTitle(IWebView iWebView, String s) {
        DebugLog.trace("dolphin_addon_service_debug");
    }

    @Override
    public void onPause() {
        DebugLog.trace("dolphin_addon_service_debug");
    }

    @Override
    public void onResume() {
        DebugLog.trace("dolphin_addon_service_debug");

        // Offers dialog 2, the delete-old-addon dialog, when com.evvitia.rf_dolphin is installed.
        // isPackageInstalled also returns false when no browser is connected or when the warning
        // is turned off in Settings2.
        if (isPackageInstalled("com.evvitia.rf_dolphin")) {
            showAddonDialog(2);
        }
        // Tab entries and script injection are refreshed only while a browser is connected;
        // updateAllTabs injects into every entry that has not yet received the filler script.
        if (getBrowserManager() != null && getBrowserManager().getBrowser() != null) {
            refreshTabList();
            if(getBrowserManager().getOriginalUrl() != null)
                getBrowserManager().showAddonBar();
            updateAllTabs();
        }
    }

    @Override
    public boolean onReceivedHttpAuthRequest(IWebView iWebView,
                                             IHttpAuthHandler iHttpAuthHandler, String s, String s1) {
        DebugLog.trace("dolphin_addon_service_debug");

        return false;
    }

    // 加载需要注入的js代码
    private String buildFillerScript(Context context) {
        // FormFiller is initialised with the context before RFlib.GetFillerSrc() is read.
        FormFiller.init(context);
        String script = "javascript:(function(){";
        script += RFlib.GetFillerSrc();

        // Any exception from RegisterCallbacks is caught inside the page and reported through
        // invoke('jsLog', ...) on the __RoboForm__ interface, the same name registered in
        // onWebViewCreated.
        script += "try{RegisterCallbacks();}catch(e){";
        script += "window.";
        script += "__RoboForm__";
        script += ".invoke('jsLog','uncatched: ' + e);};";
        script += "})();";

        return script;
    }

    private String buildSaveScript() {
        String script = "javascript:(function() {";
        script += RFlib.GetFillerSrc();

        // Same structure as the filler script, but the body calls SaveForms instead of
        // RegisterCallbacks.
        script += "try{SaveForms();}catch(e){";
        script += "window.";
        script += "__RoboForm__";
        script += ".invoke('jsLog','uncatched: ' + e);};";
        script += "})()";

        return script;
    }

    private IJavascriptInterface createJsInterface() {
        return new JsInterfaceImpl(this);
    }

    final void startStarterActivity() {
        Intent intent = new Intent(this, StarterActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because a Service is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.roboform.extra.extra_from_dolphin", true);
        startActivity(intent);
    }


    private void launchSaveFormActivity(Bundle data) {
        Intent intent = new Intent(this, StarterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.roboform.extra.extra_from_dolphin", true);
        intent.putExtra("com.evvitia.roboform.dolphin.extra_save_form_json", data);
        startActivity(intent);
    }


    final BrowserManager getBrowserManager() {
        // Both managers are looked up on every call instead of being cached in fields.
        return BrowserManager.getInstance(this);
    }

    private AddonBarManager getAddonBarManager() {
        return AddonBarManager.getInstance();
    }

    private void updateAddonBarBadge(String url) {
        DebugLog.debug("dolphin_addon_service_debug", "updateAddonBarBudgeNumber url = " + url);
        RFFileManager fileManager = new RFFileManager(this);

        // Counts the stored files that UrlFilter matches against the URL; for example, three
        // matching files set a badge of 3, and none sets 0.
        List files = fileManager.findFiles(new UrlFilter(url));

        if (files.size() != 0) {
            getBrowserManager().setBadgeNumber(files.size());
        } else {
            getBrowserManager().setBadgeNumber(0);
        }
    }

    /**
     * Does nothing when no save is pending. Otherwise it queues a save of the same type, then sets
     * the field to null after queuePasscardSave returns, so the field is null after this path.
     */
    final void flushPendingSave() {
        if (pendingSaveForm != null) {
            queuePasscardSave(pendingSaveForm.getType());
            pendingSaveForm = null;
        }
    }

    private void queuePasscardSave(SavePasscardDialog.SavePasscardType type) {
        // Injects the save script into the current tab's web view and records a PendingSaveForm
        // that has empty fields, title and URL and carries only the save type; with an empty
        // saveScript nothing happens.
        if (saveScript != null && !saveScript.equals("")) {
            BrowserManager browserManager = getBrowserManager();
            IWebView webView = browserManager.getWebView(browserManager.getCurrentTab());
            browserManager.injectScript(webView, saveScript);
            pendingSaveForm = new PendingSaveForm("", "", "", type);
        }
    }

    /**
     * Expects formFields to be a JSON array whose first element is a string: for ["x"] the fields
     * become x. Malformed JSON or an empty array throws JSONException, which is logged and turns
     * into a null return.
     */
    final PendingSaveForm createPendingSave(String formFields, String title, String url, SavePasscardDialog.SavePasscardType type) {
        String fields = null;
        try {
            JSONArray parser = new JSONArray(formFields);
            fields = (String) parser.get(0);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return null;
        }
        return new PendingSaveForm(fields, title, url, type);
    }

    private void refreshTabList() {
        // Tab ids whose lookup returns null are dropped, so the list handed to the addon bar
        // manager can be shorter than the id array.
        int[] tabIds = getBrowserManager().getTabIds();
        List<ITab> tabs = new ArrayList<ITab>();
        for (int i = 0; i < tabIds.length; i++) {
            ITab tab = getBrowserManager().getTabById(tabIds[i]);
            if (tab != null) {
                tabs.add(tab);
            }
        }

        getAddonBarManager().setTabs(tabs);
    }

    private void showAddonDialog(int id) {
        AlertDialogBuilder dlg = buildAddonDialog(id);
        if (dlg != null) {
            getBrowserManager().showDialog(dlg);
        }
    }

    /**
     * Builds dialog 0 (autosave), 1 (save passcard or bookmark) or 2 (delete old addon), wiring
     * each button to a listener through an AddonService click message; the shared cancelMsg goes
     * to AutosaveDialogListener.
     */
    private AlertDialogBuilder buildAddonDialog(int id) {
        AlertDialogBuilder dlg = new AlertDialogBuilder();

        Message cancelMsg = AddonService.getInstance().obtainOnClickListenerMessage(new AutosaveDialogListener(this));

        switch (id) {
            case 0:
                // The autosave dialog appears at most once per tab entry. The entry is flagged
                // before the dialog is built, and a later request returns null, so showAddonDialog
                // shows nothing. Without a current tab entry, the dialog is built every time.
                if (getCurrentTabEntry() == null || !getCurrentTabEntry().isAutosaveDialogShown()) {
                    if (getCurrentTabEntry() != null)
                        getCurrentTabEntry().setAutosaveDialogShown(true);
                    dlg.setTitle(getString(R.string.dolphin_dialog_autosave_title));
                    dlg.setMessage(getString(R.string.dolphin_dialog_autosave_message));
                    // Save goes on the negative button and Cancel on the positive one; cancelMsg
                    // also handles dismissal through setOnCancelListener.
                    dlg.setNegativeButton(
                            getString(R.string.save),
                            AddonService.getInstance().obtainOnClickListenerMessage(new AutosaveSaveListener(this)));
                    dlg.setPositiveButton(getString(android.R.string.cancel), cancelMsg);
                    dlg.setNeutralButton(
                            getString(R.string.dolphin_dialog_autosave_never_save),
                            AddonService.getInstance().obtainOnClickListenerMessage(new AutosaveNeverSaveListener(this)));
                    dlg.setOnCancelListener(cancelMsg);
                } else {
                    dlg = null;
                }
                break;
            case 1:
                dlg.setTitle(getString(R.string.dolphin_dialog_actions_title));
                dlg.setNegativeButton(getString(R.string.dolphin_dialog_actions_save_passcard),
                        AddonService.getInstance().obtainOnClickListenerMessage(new SavePasscardListener(this))
                );
                dlg.setPositiveButton(getString(android.R.string.cancel), cancelMsg);
                dlg.setNeutralButton(
                        getString(R.string.dolphin_dialog_actions_save_bookmark),
                        AddonService.getInstance().obtainOnClickListenerMessage(new SaveBookmarkListener(this)));
                break;
            case 2:
                dlg.setTitle(getString(R.string.dolphin_dialog_delete_old_addon_title));
                dlg.setMessage(getString(R.string.dolphin_dialog_delete_old_addon_message));
                dlg.setNegativeButton(getString(android.R.string.ok),
                        AddonService.getInstance().obtainOnClickListenerMessage(new DeleteOldAddonOkListener(this))
                );
                dlg.setPositiveButton(getString(android.R.string.cancel),
                        AddonService.getInstance().obtainOnClickListenerMessage(new DeleteOldAddonCancelListener(this))
                );
                break;
        }

        return dlg;

    }

    private void updateAllTabs() {
        if (getAddonBarManager() != null) {
            List<TabEntry> tabs = getAddonBarManager().getTabEntries();
            for (TabEntry tab : tabs) {
                updateTab(tab);
            }
        }
    }

    private void updateTab(TabEntry tab) {
        // The scriptInjected flag keeps each tab entry from receiving the filler script more than
        // once; a null entry is ignored.
        if (tab != null && !tab.isScriptInjected()) {
            getBrowserManager().injectScript(tab.getWebView(), fillerScript);
            tab.setScriptInjected(true);
        }
    }

    private void uninstallPackage(String packageName) {
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    /**
     * The installed check runs first, but its result is returned only when a browser is connected
     * and Settings2 has the old-addon warning enabled; otherwise the method returns false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (getBrowserManager().getBrowser() == null)
            return false;

        if (!Settings2.isOldAddonWarningEnabled(this))
            return false;

        return installed;
    }

    private void postDelayedDialog(String dialogTitle, final int id) {
        handler.post(new PostedDialogTask(this, dialogTitle, id));
    }

    private void showStringResource(int resourceId, int idInt) {
        postDelayedDialog(getResources().getString(resourceId), idInt);
    }

    /**
     * May return null; buildAddonDialog checks for that before using the entry.
     */
    private TabEntry getCurrentTabEntry() {
        return getAddonBarManager().getTabEntry(
                getBrowserManager().getCurrentTab());
    }

    private boolean canAutosave(PendingSaveForm info) {
        return info != null && info.isValid() &&
                RFlib.AnalyzeAutosave(RFDolphinAddonService.this, "test", "",
                        info.getFormData(), info.getUrl(), info.getTitle(), "",
                        FileType.PASSCARD.getCode(), true) >= 0;
    }

}
