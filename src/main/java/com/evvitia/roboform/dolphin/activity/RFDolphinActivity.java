/*
 * Hosts RoboForm's in-app screen for the Dolphin addon. After unlock it installs a
 * DolphinBrowserFragment, listens for page events from the connected browser, and keeps the
 * toolbar title and the fragment's original URL in step with the current tab. Without a browser it
 * hands over to StarterActivity and finishes. Form data can be filled later through pendingFill,
 * which runs once on the next finished page, and saves arrive as a Bundle extra that opens the
 * save-passcard dialog (id 888). The menu toggles three Settings2 flags, and back or home returns
 * to the browser.
 */
package com.evvitia.roboform.dolphin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.mimeren.browser.addons.Browser;
import com.mimeren.browser.addons.IHttpAuthHandler;
import com.mimeren.browser.addons.ITab;
import com.mimeren.browser.addons.IWebSettings;
import com.mimeren.browser.addons.IWebView;
import com.mimeren.browser.addons.WebViews;
import com.evvitia.lib_util.BaseDialogFragment;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.UrlUtil;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.dialog.AutosaveDialog;
import com.evvitia.roboform.dialog.AutosaveHandler;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;
import com.evvitia.roboform.dolphin.AutosaveTask;
import com.evvitia.roboform.dolphin.BrowserManager;
import com.evvitia.roboform.dolphin.PendingSaveForm;
import com.evvitia.roboform.dolphin.fragment.DolphinBrowserFragment;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.Settings2;
import com.evvitia.roboform.web.WebMenuPopup;

import java.lang.reflect.Field;

public class RFDolphinActivity extends ProtectedFragmentsActivity implements WebViews.Listener, WebViews.PageListener {

    /**
     * One-shot fill set by setPendingFill; onPageFinished runs it on whichever web view finishes
     * next and then clears it.
     */
    private PendingFillTask pendingFill = null;
    LinearLayout actionBarLayout;
    WebMenuPopup menuHelper;

    /**
     * Handler attached to AutosaveDialog (dialog id 2); openTabWithData sets it.
     */
    private AutosaveHandler autosaveDialog;
    private String savedFilename;

    /**
     * The hosted browser fragment, null until showBrowserFragment installs it; back key presses
     * and original URL updates go to it.
     */
    private DolphinBrowserFragment pendingFillTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dolphin_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        menuHelper = new WebMenuPopup(this);
        setupActionBar();

        disablePermanentMenuKey(this);
    }


    @Override
    public void onUnlocked() {
        super.onUnlocked();

        // With no browser, the activity hands over to StarterActivity and finishes; the page
        // listener is registered only when a browser is connected.
        if (getBrowser() != null) {
            showBrowserFragment();
            updateTitleBar();
            refreshOriginalUrl();
            try {
                getBrowser().webViews.addPageListener(this);
            } catch (RemoteException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        } else {
            Intent intent = new Intent(this, StarterActivity.class);
            startActivity(intent);
            finish();
        }

        // The save extra is removed once handled, so a later unlock does not show the dialog
        // again; a bundle that readFromBundle rejects is dropped without a dialog.
        if(getIntent().hasExtra("com.evvitia.roboform.dolphin.extra_save_form_json")) {
            Bundle bundle = getIntent().getBundleExtra("com.evvitia.roboform.dolphin.extra_save_form_json");
            PendingSaveForm pendingSaveForm = new PendingSaveForm();
            if (pendingSaveForm.readFromBundle(bundle))
                showSavePasscardDialog(pendingSaveForm);

            getIntent().removeExtra("com.evvitia.roboform.dolphin.extra_save_form_json");
        }
    }

    @Override
    public void onWebViewCreated(IWebView iWebView) {
    }

    @Override
    public void onPageFinished(IWebView iWebView, String s) {
        updateTitleBar();
        // The pending fill runs against the web view that just finished, which is not necessarily
        // the one looked up when the fill was created.
        if (pendingFill != null) {
            pendingFill.fill(iWebView);
            pendingFill = null;
        }
    }

    @Override
    public void onPageStarted(IWebView iWebView, String s) {
        // Page start refreshes the fragment's original URL; the title bar waits for onReceiveTitle
        // or onPageFinished.
        refreshOriginalUrl();
    }

    @Override
    public void onReceiveTitle(IWebView iWebView, String s) {
        updateTitleBar();
    }

    @Override
    public void onUpdateWebSettings(IWebSettings iWebSettings) {
    }

    @Override
    public boolean onReceivedHttpAuthRequest(IWebView iWebView, IHttpAuthHandler iHttpAuthHandler, String s, String s1) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null)
            menu.clear();

        if (menuHelper != null)
            menuHelper.clearItems();
        // menuHelper receives the inflated menu before the menu is cleared, so the system menu is
        // returned empty.
        getMenuInflater().inflate(R.menu.dolphin_menu, menu);
        menuHelper.setMenu(menu,null);
        menu.clear();

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Check marks mirror the stored Settings2 values each time the menu is prepared;
        // onPrepareWebMenu does the same for the popup.
        MenuItem menuItem = menu.findItem(R.id.menu_submit);
        if (menuItem != null)
            menuItem.setChecked(Settings2.isAutoSubmitEnabled(this));

        menuItem = menu.findItem(R.id.menu_save_filled_forms);
        if (menuItem != null)
            menuItem.setChecked(Settings2.isSaveFilledFormsEnabled(this));

        menuItem = menu.findItem(R.id.menu_show_title_bar_ic);
        if (menuItem != null)
            menuItem.setChecked(Settings2.isTitleBarIconShown(this));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPrepareWebMenu(WebMenuPopup menu) {
        MenuItem menuItem = menu.findItem(R.id.menu_submit);
        if (menuItem != null)
            menuItem.setChecked(Settings2.isAutoSubmitEnabled(this));

        menuItem = menu.findItem(R.id.menu_save_filled_forms);
        if (menuItem != null)
            menuItem.setChecked(Settings2.isSaveFilledFormsEnabled(this));

        menuItem = menu.findItem(R.id.menu_show_title_bar_ic);
        if (menuItem != null)
            menuItem.setChecked(Settings2.isTitleBarIconShown(this));

        super.onPrepareWebMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                closeActivity();
                break;
            case R.id.menu_submit:
                // Each toggle stores the inverse of the current check state; for example, a
                // checked auto-submit item stores false. Invalidating the menu runs
                // onPrepareOptionsMenu again, which redraws the marks.
                Settings2.setAutoSubmitEnabled(this, !item.isChecked());
                supportInvalidateOptionsMenu();
                break;
            case R.id.menu_save_filled_forms:
                Settings2.setSaveFilledFormsEnabled(this, !item.isChecked());
                supportInvalidateOptionsMenu();
                break;
            case R.id.menu_show_title_bar_ic:
                Settings2.setTitleBarIconShown(this, !item.isChecked());
                supportInvalidateOptionsMenu();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // Menu and back are always consumed here (the method returns true); any other key goes to
        // super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                if (menuHelper.isShowing()) {
                    menuHelper.dismiss();
                } else {
                    menuHelper.show(toolbar);
                }
                break;
            }
            case KeyEvent.KEYCODE_BACK: {
                // Back first dismisses an open popup, then lets the fragment handle the key, and
                // closes the activity only when the fragment is missing or returns false.
                if (menuHelper.isShowing()) {
                    menuHelper.dismiss();
                } else {
                    if (pendingFillTask == null || !pendingFillTask.handleKeyDown(keyCode)){
                        closeActivity();
                    }
                }
            }
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    public void openTabWithData(String url, String data) {
        // The AutosaveTask is kept in autosaveDialog so that createDialogFragment can attach it to
        // dialog 2.
        AutosaveTask autosaveTask = new AutosaveTask(this, url);
        autosaveDialog = autosaveTask;
        autosaveTask.start();
    }

    public IWebView getWebViewForUrl(String url, boolean isDefaultForm){
        IWebView webView = null;

        // Returns null for a null or empty URL. A default form reuses a tab already showing the
        // URL without loading it; otherwise the URL is loaded in the current tab and that tab's
        // web view is returned.
        if (url != null && !url.equals("")) {
            BrowserManager browserManager = getBrowserManagerInstance();
            if ( isDefaultForm ) {
                // find an already open tab with this url instead of loading it
                ITab iTab = browserManager.findTabByUrl(url, false);
                webView = browserManager.getWebView(iTab);
            } else {
                // load the url in the current tab
                browserManager.loadUrl(url);
                ITab iTab = browserManager.getCurrentTab();
                webView = browserManager.getWebView(iTab);
            }
        }

        return webView;
    }


    public void setPendingFill( String url, String formJsonString, boolean isDefaultForm) {
        // Both the URL and the form JSON must be non-empty; otherwise nothing is set and any
        // earlier pending fill stays in place.
        if (url != null && !url.equals("") && formJsonString!= null && !formJsonString.equals("")) {
            IWebView iWebView = getWebViewForUrl(url, isDefaultForm);
            pendingFill = new PendingFillTask(this, iWebView, url, formJsonString);
        }
    }


    @Override
    public BaseDialogFragment createDialogFragment(int i, Bundle bundle) {
        BaseDialogFragment dialog = null;
        switch (i) {
            // The handler attached here is whatever openTabWithData stored last, possibly null.
            case 2: {
                dialog = AutosaveDialog.newInstance(bundle);
                ((AutosaveDialog) dialog).setHandler(autosaveDialog);
            }
            break;
            case 888: {
                dialog = SavePasscardDialog.newInstance();
                dialog.setArguments(bundle);
                // The save type comes from the bundle key that showSavePasscardDialog writes, and
                // defaults to SAVE_PASSCARD_TYPE when the key is absent.
                SavePasscardDialog.SavePasscardType type = SavePasscardDialog.SavePasscardType.fromValue(((Integer) Compatibility.getValue(bundle,
                        "com.evvitia.roboform.dolphin.bundle_type",
                        Integer.valueOf(SavePasscardDialog.SavePasscardType.SAVE_PASSCARD_TYPE.getValue()))).intValue());
                ((SavePasscardDialog)dialog).setType(type);
            }
            break;
            default:
                dialog = super.createDialogFragment(i, bundle);
        }

        return dialog;
    }



    private void showSavePasscardDialog(PendingSaveForm pendingSaveForm) {
        Bundle args = new Bundle();
        String url = pendingSaveForm.getUrl();
        String title = pendingSaveForm.getTitle();
        String formData = pendingSaveForm.getFormData();
        SavePasscardDialog.SavePasscardType type = pendingSaveForm.getSaveType();
        args.putString("com.roboform.extra.URL_DATA", url);
        args.putString("com.roboform.extra.DOC_TITLE_DATA", title);
        args.putString("com.roboform.extra.FORM_DATA", formData);
        args.putInt("com.evvitia.roboform.dolphin.bundle_type", type.getValue());
        // AnalyzeAutosave decides the dialog mode: a negative result leaves only the basic
        // arguments, and a result of 1 adds savedFilename with OVERWRITE set to true.
        int result = RFlib.AnalyzeAutosave(this, "test", "", formData, url, title, "",
                FileType.PASSCARD.getCode(), true);

        if (result >= 0) {
            args.putString("com.roboform.extra.FORM_DATA", formData);
            if (result == 1) {
                args.putString("com.roboform.extra.FILENAME", savedFilename);
                args.putBoolean("com.roboform.extra.OVERWRITE", true);
            }
        }
        showDialogFragment(888, args);
    }

    private void updateTitleBar() {
        if (!isFinishingOrBrowserNull()) {
            // The current tab's URL is converted for display and posted with runOnUiThread, so the
            // title changes on the UI thread whichever thread the browser callback arrived on.
            final String originalUrl = UrlUtil.getDisplayUrl(getBrowserManagerInstance().getTabUrl(getBrowserManagerInstance().getCurrentTab()));
            runOnUiThread(new ShowOriginalUrlTask(this, originalUrl));
        }
    }

    private void refreshOriginalUrl() {
        // Copies the current web view's original URL into the fragment; this is skipped until the
        // fragment exists, and a RemoteException is only logged.
        if (pendingFillTask != null && !isFinishingOrBrowserNull()) {
            try {
                pendingFillTask.setOriginalUrl(getCurrentTab().getWebView().getOriginalUrl());
            } catch (RemoteException e) {
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    private ITab getCurrentTab() {
        return getBrowserManagerInstance().getCurrentTab();
    }

    public Browser getBrowser() {
        return getBrowserManagerInstance().getBrowser();
    }

    private BrowserManager getBrowserManagerInstance() {
        return BrowserManager.getInstance(this);
    }

    // Fragments management
    private void showBrowserFragment() {
        BaseFragment browserFragment = createBrowserFragment();
        // The fragment is installed and remembered in pendingFillTask only when
        // isFinishingOrBrowserNull() is false; otherwise it is discarded.
        if (!isFinishingOrBrowserNull()) {
            pendingFillTask = (DolphinBrowserFragment) browserFragment;
            getSupportFragmentManager()
                    .a()
                    .b(R.id.content, browserFragment, browserFragment.getFragmentTag())
                    .b();
        }
    }

    private BaseFragment createBrowserFragment() {
        return DolphinBrowserFragment.newInstance();
    }

    public void closeActivity(){
        // Hands control back to the browser before finishing; home and back both use this path.
        getBrowserManagerInstance().returnToBrowser();
        finish();
    }

    // Forces the overflow menu to show even on devices with a hardware menu key
    private void disablePermanentMenuKey(ProtectedFragmentsActivity activity) {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                // Only the flag on this ViewConfiguration instance is changed; any failure other
                // than NoSuchFieldException is logged and does not stop onCreate.
                menuKeyField.setBoolean(config, false);
            }
        } catch (NoSuchFieldException e) {
            // field absent on this platform version
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }

    private void setupActionBar() {
        LinearLayout container = new LinearLayout(this);

        // The custom layout is inflated into a wrapper container that fills the action bar width
        // and is then added to it; the web menu button gets its own click listener.
        actionBarLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dolphin_activity_action_bar, container, false);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setCustomView(container, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));

        container.removeAllViews();
        container.addView(actionBarLayout);
        ImageButton menuBtn = (ImageButton) actionBarLayout.findViewById(R.id.web_menu_btn);

        menuBtn.setOnClickListener(new ActionBarMenuClickListener(this));
    }

}
