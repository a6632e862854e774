/*
 * Hosts the addon screen shown over an external browser. onCreate builds a custom action bar with
 * a search field and a menu button, and picks the browser from the incoming intent type. Each
 * protected resume either shows a file navigator matched to the browser's current URL or, if the
 * browser is unavailable, starts StarterActivity and finishes. It also turns a save-form extra
 * into a SaveFormRequest and opens the save dialog. Several list commands route to onAddTag, which
 * opens passcards and bookmarks through the browser, while search expand and collapse swap the
 * container between the search and navigator fragments.
 */
package com.evvitia.roboform.addons;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.ui.SearchMenuAdapter;
import com.evvitia.roboform.IncomeIntentHandler;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.addons.dolphin.DolphinBrowser;
import com.evvitia.roboform.addons.fragments.AddonFileNavigatorFragment;
import com.evvitia.roboform.addons.fragments.AddonFileSearchFragment;
import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener;
import com.evvitia.roboform.preferences.ExtensionsPreferences;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.FillerUtils;
import com.evvitia.roboform.web.WebMenu;

import java.lang.reflect.Field;

public class RFAddonActivity extends ProtectedFragmentsActivity implements SearchMenuAdapter.SearchItemStateListener, SearchMenuAdapter.SearchItemQueryListener, FileItemCommandsListener {
    /**
     * Custom action bar view inflated in setupActionBar; updateTitle finds its title TextView in
     * it.
     */
    private LinearLayout actionBarLayout;
    private SearchMenuAdapter searchMenuAdapter;

    /**
     * Created once in onCreate and reused on every search expand, whereas a new navigator fragment
     * is built each time one is shown.
     */
    private AddonFileSearchFragment searchFragment;
    private AddonFileNavigatorFragment navigatorFragment;

    private WebMenu webMenu;

    /**
     * Assigned in onCreate from DolphinBrowser when the intent type extra matches DOLPHIN, then
     * given this activity via setActivity.
     */
    private ExternalAddonBrowser browser;

    private String savedFileName;

    /**
     * Keeps the new instance in navigatorFragment so shouldAutoFill, updateNavigatorPath and the
     * back-key handling act on the fragment currently shown.
     */
    private BaseTabFragment createNavigatorFragment(String currentUrl) {
        navigatorFragment = AddonFileNavigatorFragment.newInstance(currentUrl);
        return navigatorFragment;
    }

    /**
     * Uses reflection to set ViewConfiguration's sHasPermanentMenuKey to false for this context. A
     * missing field is ignored silently, and any other reflection failure is logged to Crashlytics
     * without stopping the activity.
     */
    private void disablePermanentMenuKey(ProtectedFragmentsActivity activity) {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (NoSuchFieldException ignored) {
        } catch (Exception ex) {
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    /**
     * Inflates against a throwaway LinearLayout so the layout's params resolve without attaching.
     * That same LinearLayout then becomes the action bar's custom view, and the inflated layout is
     * added into it after its earlier children are removed.
     */
    private void setupActionBar() {
        LinearLayout dummy = new LinearLayout(this);

        actionBarLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.addon_activity_action_bar, dummy, false);
        searchMenuAdapter = new SearchMenuAdapter(actionBarLayout, R.id.searchLayout, R.id.searchText, R.id.searchBack);
        searchMenuAdapter.setHint(getString(R.string.file_search_hint));
        // The casts choose which listener interface this activity is registered under, since it
        // implements both.
        searchMenuAdapter.addStateListener((SearchMenuAdapter.SearchItemStateListener) this);
        searchMenuAdapter.addQueryListener((SearchMenuAdapter.SearchItemQueryListener) this);

        getSupportActionBar().setDisplayOptions(20);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getSupportActionBar().setCustomView(dummy, layoutParams);

        dummy.removeAllViews();
        dummy.addView(actionBarLayout);

        ImageButton menuBtn = (ImageButton) actionBarLayout.findViewById(R.id.menuBtn);
        // The menu button toggles the web popup: a popup currently intercepting touches is
        // dismissed, otherwise it is shown anchored to the action bar layout.
        menuBtn.setOnClickListener(view -> {
            if (webMenu.isTouchIntercepted()) {
                webMenu.dismiss();
            } else {
                webMenu.showAt(actionBarLayout);
            }
        });
    }

    /**
     * Identifies the fragment in the list container by its tag name. An empty container counts as
     * not showing search.
     */
    private boolean isSearchFragmentShown() {
        BaseTabFragment fragment = (BaseTabFragment) getSupportFragmentManager().findFragmentById(R.id.fileListFragmentContainer);
        if (fragment != null && fragment.getTagName().equals("com.evvitia.roboform.file_search_fragment_tag")) {
            return true;
        }
        return false;
    }

    @Override
    public void onDeleteItem(FileItem item) {
        Tracer.logDebug("dolphin_addon_service_debug", "menu item login");
        onAddTag(item, "");
    }

    @Override
    public void onFavoriteItem(FileItem item) {
        Tracer.logDebug("dolphin_addon_service_debug", "menu item show");
    }

    @Override
    public void onInfoItem(FileItem item) {

    }

    @Override
    public void onNewFolder() {

    }

    @Override
    public void onPinItem(FileItem item) {

    }

    /**
     * Queries are forwarded only while the search fragment occupies the container; otherwise they
     * are dropped.
     */
    @Override
    public void onQueryChanged(String query) {
        if (isSearchFragmentShown()) {
            AddonFileSearchFragment fragment = (AddonFileSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fileListFragmentContainer);
            fragment.onQueryChanged(query);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRenameItem(FileItem item, String newName) {
        Tracer.logDebug("dolphin_addon_service_debug", "web go fill");
    }

    @Override
    public void onEmailItem(FileItem item) {

    }

    @Override
    public void onMoveItem(FileItem item, String name) {
        Tracer.logDebug("dolphin_addon_service_debug", "web go to");
    }

    @Override
    public void onPrintItem(FileItem item) {

    }

    @Override
    public void onDownloadItem(FileItem item) {

    }

    @Override
    public void onUploadItem(FileItem item) {

    }

    @Override
    public void onSyncItem(FileItem item) {

    }

    @Override
    public void onExportItem(FileItem item) {

    }

    @Override
    public void onAddTag(FileItem item, String tagName) {
        Tracer.logDebug("dolphin_addon_service_debug", "web login");
        if(browser.isAvailable() && item.isOfType(FileType.PASSCARD, FileType.BOOKMARK))
            browser.open(item.Path);
    }

    @Override
    public void onOpenItem(FileItem item) {

    }

    @Override
    public void onVerifyItem(FileItem item) {
        Tracer.logDebug("dolphin_addon_service_debug", "menu item go and fill");
    }

    @Override
    public void onLockItem(FileItem item) {

    }

    @Override
    public void onShareItem(FileItem item) {

    }

    @Override
    public void onUnlockItem(FileItem item) {
        Tracer.logDebug("dolphin_addon_service_debug", "perform default action ");
        onAddTag(item, "");
    }

    @Override
    public void onCopyItem(FileItem item) {

    }

    @Override
    public void onUnhideItem(FileItem item) {

    }

    @Override
    public void onSyncPath(String parentPath) {

    }

    @Override
    public void onOpenPath(String pathParent) {

    }

    @Override
    public void onUnpinItem(FileItem item) {
        Tracer.logDebug("dolphin_addon_service_debug", "menu item go to");
    }

    @Override
    public void onFavoritePath(String path) {

    }

    @Override
    public void onHideItem(FileItem item) {

    }

    @Override
    public void onCopyPath(String path, String lastSelectedPathName) {

    }

    @Override
    public void onSelectItem(FileItem item) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addon_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().d(true);

        webMenu = new WebMenu(this);

        searchFragment = AddonFileSearchFragment.newInstance();

        setupActionBar();

        disablePermanentMenuKey(this);

        // A missing type extra reads as 0, which is then compared against the DOLPHIN type value.
        if (getIntent().getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0) ==
                IncomeIntentHandler.IncomingIntentType.DOLPHIN.getTypeValue()) {
            browser = DolphinBrowser.getInstance();
        }

        // Gives the browser this activity before any file can be opened through it.
        browser.setActivity(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.clear();
        }

        // The web menu's earlier items are cleared before it is repopulated from the freshly
        // inflated menu.
        if (webMenu != null)
            webMenu.clearMenuItems();
        getMenuInflater().inflate(R.menu.addon_menu, menu);
        webMenu.populateMenu(menu, null);

        // The items are shown in the web menu popup, not in the options menu
        menu.clear();

        return true;
    }

    @Override
    public void onProtectedResume() {
        super.onProtectedResume();
        if (browser.isAvailable()) {
            if (!isSearchFragmentShown()) {
                showFragment(createNavigatorFragment(browser.getUrl()));
                updateTitle();
                updateNavigatorPath();
            }
            browser.resume();
        } else {
            startActivity(new Intent(this, StarterActivity.class));
            finish();
        }
        // A save-form request arriving in the intent is handled once: the extra is removed whether
        // or not it parsed as valid, so a later resume does not reopen the save dialog.
        if (getIntent().hasExtra("com.evvitia.roboform.addon.extra_save_form_json")) {
            Bundle b = getIntent().getBundleExtra("com.evvitia.roboform.addon.extra_save_form_json");
            SaveFormRequest o = new SaveFormRequest();
            if (o.fromBundle(b)) {
                saveForm(o);
            }
            getIntent().removeExtra("com.evvitia.roboform.addon.extra_save_form_json");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each toggle stores the inverse of the item's current check state, then invalidates the
        // menu so onPrepareOptionsMenu reads the new value back from preferences.
        switch (item.getItemId()) {
            case R.id.menu_open_in_new:
                ExtensionsPreferences.setAddonOpenNewTab(this, !item.isChecked());
                supportInvalidateOptionsMenu();
                return true;
            case R.id.menu_submit_after_fill:
                ExtensionsPreferences.setAddonSubmitAfterFill(this, !item.isChecked());
                supportInvalidateOptionsMenu();
                return true;
            case R.id.menu_save_filled_forms:
                ExtensionsPreferences.setAddonSaveFilledForms(this, !item.isChecked());
                supportInvalidateOptionsMenu();
                return true;
            case R.id.menu_show_title_icon:
                ExtensionsPreferences.setAddonShowTitleBarIcon(this, !item.isChecked());
                supportInvalidateOptionsMenu();
                return true;
            case android.R.id.home:
                // Up navigation first collapses an expanded search; only otherwise does it send
                // the browser back.
                if (searchMenuAdapter.getState() == SearchMenuAdapter.State.EXPAND) {
                    searchMenuAdapter.collapse();
                } else {
                    browser.goBack();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public ExternalAddonBrowser getBrowser() {
        return browser;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_open_in_new);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonOpenNewTab(this));
        }

        item = menu.findItem(R.id.menu_submit_after_fill);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonSubmitAfterFill(this));
        }

        item = menu.findItem(R.id.menu_save_filled_forms);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonSaveFilledForms(this));
        }

        item = menu.findItem(R.id.menu_show_title_icon);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonShowTitleBarIcon(this));
        }

        // Preparing the menu also resets the lock timer's timeout.
        LockTimer.resetTimeout();

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * True only when the navigator's current tab is not index 0 and the open-in-new-tab preference
     * is on. For example, tab 1 with the preference on gives true, while tab 0 gives false
     * whatever the preference.
     */
    public boolean shouldAutoFill() {
        return navigatorFragment.getCurrentTab() != 0 && ExtensionsPreferences.isAddonOpenNewTab(this);
    }

    public void updateNavigatorPath() {
        // Skipped when no navigator exists yet or the activity has finished.
        if (navigatorFragment != null && !isActivityFinished()) {
            navigatorFragment.setMatchingArg(browser.getUrl());
        }
    }

    public void updateTitle() {
        // The host is taken from the current URL on the calling thread, and only the view update
        // is posted to the UI thread. A null host falls back to the default addon title string.
        if (isActivityFinished())
            return;
        String pageTitle = FileUtils.getHost(browser.getUrl());

        runOnUiThread(() -> {
            TextView titleText = (TextView) actionBarLayout.findViewById(R.id.title);
            titleText.setText(pageTitle != null ? pageTitle : getResources().getString(R.string.rf_addon_activity_title));
        });
    }

    @Override
    public void onPrepareWebMenu(WebMenu a_menu) {
        MenuItem item = a_menu.findMenuItem(R.id.menu_open_in_new);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonOpenNewTab(this));
        }

        item = a_menu.findMenuItem(R.id.menu_submit_after_fill);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonSubmitAfterFill(this));
        }

        item = a_menu.findMenuItem(R.id.menu_save_filled_forms);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonSaveFilledForms(this));
        }

        item = a_menu.findMenuItem(R.id.menu_show_title_icon);
        if (item != null) {
            item.setChecked(ExtensionsPreferences.isAddonShowTitleBarIcon(this));
        }
        super.onPrepareWebMenu(a_menu);
    }

    @Override
    public String getActivityTag() {
        return "RFAddonActivity";
    }

    @Override
    public BaseDialog createDialog(int dialogType, Bundle arguments) {
        BaseDialog dialog;
        switch (dialogType) {
            case 2:
                dialog = MasterPasswordDialog.newInstance(arguments);
                ((MasterPasswordDialog) dialog).setOnMasterOkClickListener(browser.getListener());
                break;
            case 888:
                dialog = SavePasscardDialog.newInstance();
                ((SavePasscardDialog) dialog).setArguments(arguments);
                ((SavePasscardDialog) dialog).setSaveType(SavePasscardDialog.SavePasscardType.fromInt(Compatibility.getOrDefault(arguments, "addon_type", SavePasscardDialog.SavePasscardType.SAVE_PASSCARD_TYPE.toInt())));
                break;
            default:
                dialog = super.createDialog(dialogType, arguments);
                break;
        }
        return dialog;
    }

    private void saveForm(SaveFormRequest data) {
        // Builds the save dialog's arguments from the request, then runs the autosave analysis
        // over the same JSON, URL and title to decide whether to add a proposed file name and the
        // overwrite flag.
        Bundle args = new Bundle();

        String url = data.getUrl();
        String title = data.getTitle();
        String jsonData = data.getFormData();
        SavePasscardDialog.SavePasscardType type = data.getType();

        args.putString("com.roboform.extra.URL_DATA", url);
        args.putString("com.roboform.extra.DOC_TITLE_DATA", title);
        args.putString("com.roboform.extra.FORM_DATA", jsonData);
        args.putInt("addon_type", type.toInt());

        FillerUtils filerUtils = new FillerUtils();
        filerUtils.setData(jsonData, url, title, "", FileType.PASSCARD.getCode(), true);

        // A negative result still shows the dialog, with the arguments built above. A result of 1
        // also passes the path the analysis proposes and asks the dialog to overwrite it.
        int result = RFlib.AnalyzeAutosave(filerUtils, new SibErrorInfo());
        if (result >= 0) {
            args.putString("com.roboform.extra.FORM_DATA", jsonData);
            if (result == 1) {
                args.putString("com.roboform.extra.FILENAME", filerUtils.jsProposedPath);
                args.putBoolean("com.roboform.extra.OVERWRITE", true);
            }
        }

        showBaseDialog(888, args);
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webMenu.isShowing()) {
                    webMenu.dismiss();
                } else if (navigatorFragment == null || !navigatorFragment.canSelectPage(keyCode)) {
                    if (searchMenuAdapter.getState() == SearchMenuAdapter.State.EXPAND) {
                        searchMenuAdapter.collapse();
                    } else {
                        browser.goBack();
                    }
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                if (webMenu.isShowing()) {
                    webMenu.dismiss();
                } else {
                    webMenu.showAt(toolbar);
                }
                return true;
            default:
                return false;
        }
    }

    private void showFragment(BaseTabFragment fragment) {
        // Does nothing once the activity has finished.
        if (isActivityFinished())
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.b(R.id.fileListFragmentContainer, fragment, fragment.getTagName());
        ft.a();
    }

    @Override
    public void onStateChanged(SearchMenuAdapter.State state) {
        if (state == SearchMenuAdapter.State.EXPAND) {
            showFragment(searchFragment);
        } else {
            showFragment(createNavigatorFragment(browser.getUrl()));
        }
    }

}
