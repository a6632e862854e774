/*
 * Builds and runs the settings screen. At creation it parses an XML resource into a list of tabs,
 * each a list of SettingItem, and passes that list to a pager adapter wired to a sliding tab
 * strip. It opens on page 0, or on page 1 after a reload. A detail screen is shown by hiding the
 * pager and tabs and placing a fragment in a container on the back stack; restoreMainView and the
 * back-stack listener bring the pager back once the container empties. Dialog ids are mapped to
 * dialog instances by two createDialog overloads. Child results other than a successful request
 * 16666 close this screen, and result 1017 is passed on as a reload.
 */
package com.evvitia.roboform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.roboform.dataproviders.SettingsPagerAdapter;
import com.evvitia.roboform.dialog.DeletePrintModuleDialog;
import com.evvitia.roboform.dialog.LoginErrorDialog;
import com.evvitia.roboform.dialog.settings.AcceptRequestCodeDialog;
import com.evvitia.roboform.dialog.settings.AskFingerprintDialog;
import com.evvitia.roboform.dialog.settings.AskLogOutDialog;
import com.evvitia.roboform.dialog.settings.ChangeMasterPasswordDialog;
import com.evvitia.roboform.dialog.settings.CreateRequestCodeDialog;
import com.evvitia.roboform.dialog.settings.DeleteAppDialog;
import com.evvitia.roboform.dialog.settings.EncodingSelectDialog;
import com.evvitia.roboform.dialog.settings.ForceDownloadDialog;
import com.evvitia.roboform.dialog.settings.ForceUploadDialog;
import com.evvitia.roboform.dialog.settings.GenerateCreateLangDialog;
import com.evvitia.roboform.dialog.settings.GeneratePinDialog;
import com.evvitia.roboform.dialog.settings.RestoreNeverSaveDialog;
import com.evvitia.roboform.dialog.settings.SetupCaptchaDialog;
import com.evvitia.roboform.dialog.settings.SetupLogFolderDialog;
import com.evvitia.roboform.dialog.settings.SyncErrorDialog;
import com.evvitia.roboform.dialog.settings.UsbCallbackDialog;
import com.evvitia.roboform.dialog.settings.UsePinDialog;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.SlidingTabLayout;
import com.evvitia.roboform.util.AnalyticsTracker;
import com.evvitia.roboform.util.DataManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SettingsScreen extends ProtectedFragmentsActivity implements FragmentManager.OnBackStackChangedListener {

    final String settingsTag = "SETTINGS";
    private ViewPager pager = null;
    private SettingsPagerAdapter pagerAdapter = null;
    /**
     * Page index chosen at the end of onCreate: 0 normally, 1 when the launching intent carries
     * AFTER_RELOAD=true.
     */
    private int startPage = 0;
    /**
     * Raw list of lists with one inner list per tab element, filled by loadSettingsData; it must
     * be filled before the pager adapter is built from it.
     */
    private ArrayList tabs = new ArrayList();
    private SlidingTabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.getInstance().trackScreen(this, "Settings Activity");

        setContentView(R.layout.settings_screen);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The support action bar stays hidden, and customActionBar shows the title and navigation
        // button instead.
        getSupportActionBar().hide();
        customActionBar = (CustomActionBar) findViewById(R.id.custom_abar);
        setTitle();

        // Navigation taps act as Back, so an open detail fragment is popped off the back stack
        // before the activity itself closes.
        customActionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsScreen.this.onBackPressed();
            }
        });

        hidePermanentMenuKey(this);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("AFTER_RELOAD", false)) startPage = 1;

        // Runs before the adapter is constructed because the adapter is handed the tabs list this
        // call fills.
        loadSettingsData();

        // The listener re-shows the pager and tabs once the container fragment is gone.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new SettingsPagerAdapter(getSupportFragmentManager(), SettingsScreen.this, tabs);
        pager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout) findViewById(R.id.scroll_layout);
        tabLayout.setCustomTabView(R.layout.navigator_page_button, R.id.title);
        tabLayout.setViewPager(pager);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.rf_main_green));

        // Set after tabLayout.setViewPager so the tab strip highlights the same page.
        pager.setCurrentItem(startPage);
    }

    /**
     * Uses reflection to set ViewConfiguration's sHasPermanentMenuKey to false for this context,
     * so the configuration reports no hardware menu key. If the field does not exist, the failure
     * is ignored; any other reflection failure is logged to Crashlytics and the screen continues.
     */
    private void hidePermanentMenuKey(ProtectedFragmentsActivity sc) {
        try {
            ViewConfiguration config = ViewConfiguration.get(sc);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (NoSuchFieldException ex) {
            // Ignore
        }
        catch(Exception ex) {
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // View.post queues PostResumeTask on the UI thread instead of running it inside
        // onPostResume.
        pager.post(new PostResumeTask(this));
    }

    /**
     * Walks the pull-parser events. A tab start tag opens a new inner list. An item start tag
     * builds a SettingItem from its title string resource and may append it to the newest tab. A
     * description start tag sets the description of the latest item, and text inside a checkbox
     * element sets that item's checked flag. The XML must open a tab before its first item, or
     * tabs.get(-1) throws.
     */
    private void loadSettingsData() {

        Resources res;
        XmlResourceParser parser = null;
        SettingItem settingItem = null;
        res = getResources();

        String lastTag = null;
        try {
            parser = getResources().getXml(R.xml.settings_screen_text_data);
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("tab")) {
                            tabs.add(new ArrayList<SettingItem>());
                        }
                        if (parser.getName().equals("item")) {
                            // A missing title attribute yields -1, and res.getString(-1) then
                            // throws Resources.NotFoundException, which is not caught here.
                            int recourceID = parser.getAttributeResourceValue(null, "title", -1);
                            settingItem = new SettingItem(recourceID, res.getString(recourceID));

                            // some items are shown only on tablets or on newer systems
                            if ((recourceID != R.string.pref_max_visible_passwords_title &&
                                    recourceID != R.string.pref_max_visible_bookmarks_title &&
                                    recourceID != R.string.pref_max_visible_mru_title) ||
                                    Compatibility.getDeviceType(this) == Compatibility.DEVICE_TYPES.TABLET) {

                                if(recourceID != R.string.pref_firefox_plugin_title || Compatibility.getSdkVersion() >= 11) {
                                    ((ArrayList) tabs.get(tabs.size() - 1)).add(settingItem);
                                }
                            }
                        }
                        if (parser.getName().equals("description")) {
                            int recourceID = parser.getAttributeResourceValue(null, "value", -1);
                            // Applies to the most recently built item, even one the filters above
                            // left out of the tab.
                            settingItem.setDescription(res.getString(recourceID));
                        }
                        // Remembers the last start tag so the following TEXT event can be linked
                        // to its element.
                        lastTag = parser.getName();
                        break;
                    case XmlPullParser.TEXT:
                        if (lastTag.equals("checkbox")) {
                            // Boolean.parseBoolean yields true only for "true" in any case; any
                            // other text leaves the item unchecked.
                            settingItem.setChecked(Boolean.parseBoolean(parser.getText()));
                        }
                        break;
                    default:
                        break;
                }

                // Advances one event; the while condition rereads the event type and stops at
                // END_DOCUMENT.
                parser.next();
            }
        } catch (XmlPullParserException ex) {
            // A parse or read error is logged, and tabs keeps whatever was built so far, so the
            // pager can show partial content.
            Crashlytics.getInstance().core.logException(ex);
        } catch (IOException e) {
            Crashlytics.getInstance().core.logException(e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // every result except a successful request 16666 closes this screen
        if (requestCode != 16666 || resultCode != -1) {
            // Result 1017 is forwarded upward as a reload. Any other code, including
            // RESULT_CANCELED (0), is copied to this screen's result before it finishes.
            switch (resultCode) {
                case 1017:
                    finishWithReload();
                    break;
                default:
                    setResult(resultCode);
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Found by tag; the casts below assume the add and delete actions only appear while this
        // fragment is in the container.
        Fragment editFragment = getSupportFragmentManager().findFragmentByTag("com.evvitia.roboform.domain_equiv_edit-fragment");

        switch (item.getItemId()) {
            case R.id.action_add:
                ((DomainEquivEditFragment) editFragment).addDomain("", true);
                break;
            case R.id.action_delete:
                // The keyboard is closed before deleting and before the view swap, so it does not
                // stay over the restored pager.
                hideKeyboard();
                ((DomainEquivEditFragment) editFragment).deleteSelected();
                restoreMainView();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void hideKeyboard() {
        // Acts only on the focused view; with nothing focused, the keyboard is left as is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    public void refreshPages() {
        pagerAdapter.notifyDataSetChanged();
    }

    public void restartActivity() {
        // Starts a new SettingsScreen for request 0. When it finishes, onActivityResult here sees
        // 0 != 16666 and closes this instance too, passing along the child's result code.
        startActivityForResult(new Intent(this, SettingsScreen.class), 0);
    }

    /**
     * Closes the current session if one exists, then clears the data manager's cache and resets
     * the manager.
     */
    public void resetAppState() {
        if (App.getCurrentSession() != null) {
            App.getCurrentSession().close();
        }

        DataManager manager = App.getDataManager();
        manager.getCache().clear();
        manager.reset();
    }

    @Override
    public BaseDialog createDialog(int iDialogId) {

        // Maps numeric dialog ids to new dialog instances; an unlisted id returns null.
        BaseDialog dialog = null;
        switch (iDialogId) {
            case 30:
                dialog = ChangeMasterPasswordDialog.newInstance();
                break;
            case 49:
                dialog = SetupCaptchaDialog.newInstance();
                break;
            case 43:
                dialog = SetupLogFolderDialog.newInstance();
                break;
            case 35:
                dialog = DeletePrintModuleDialog.newInstance();
                break;
            case 39:
                dialog = EncodingSelectDialog.newInstance();
                break;
            case 45:
                dialog = ForceUploadDialog.newInstance();
                break;
            case 46:
                dialog = ForceDownloadDialog.newInstance();
                break;
            case 47:
                dialog = DeleteAppDialog.newInstance();
                break;
            case 34:
                dialog = GenerateCreateLangDialog.newInstance();
                break;
            case 52:
                dialog = RestoreNeverSaveDialog.newInstance();
                break;
            case 51:
                dialog = SyncErrorDialog.newInstance();
                break;
            case 31:
                dialog = AskLogOutDialog.newInstance();
                break;
            case 33:
                dialog = LoginErrorDialog.newInstance();
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    public BaseDialog createDialog(int iDialogId, Bundle args) {

        // Same mapping for the ids opened with a Bundle; an unlisted id returns null.
        BaseDialog dialog = null;
        switch (iDialogId) {
            case 37:
                dialog = UsbCallbackDialog.newInstance();
                break;
            case 55:
                dialog = AskFingerprintDialog.newInstance();
                break;
            case 53:
                dialog = GeneratePinDialog.newInstance();
                break;
            case 54:
                dialog = UsePinDialog.newInstance();
                break;
            case 36: {
                dialog = AcceptRequestCodeDialog.newInstance();
                break;
            }
            case 38:
                dialog = CreateRequestCodeDialog.newInstance();
                break;
            default:
                break;
        }
        return dialog;
    }

    private void finishWithReload() {
        // Uses the same 1017 code that onActivityResult turns back into finishWithReload, so a
        // reload request climbs through a chain of stacked settings screens.
        setResult(1017, new Intent());
        finish();
    }

    public void showSettingsFragment(int type) {
        // Only type 0 creates a fragment; any other value leaves null, and showFragment then does
        // nothing.
        SettingsDetailFragment fragment = null;
        switch (type) {
            case 0:
                fragment = SettingsDetailFragment.newInstance();
                break;
        }
        showFragment(fragment);
    }

    public void showGroupFragment(int type, Bundle args) {
        // Only type 1 creates the domain-equivalence editor; other values lead to no change.
        DomainEquivEditFragment fragment = null;
        switch (type) {
            case 1:
                fragment = DomainEquivEditFragment.newInstance(args);
                break;
        }
        showFragment(fragment);
    }

    private void showFragment(BaseFragment fragment) {
        if (fragment != null) {
            // The pager and tab strip are hidden so the container fragment fills the screen alone.
            pager.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);

            // Replaces under the fragment's own tag so it can be found by tag later. The
            // back-stack entry lets Back pop it, which triggers onBackStackChanged.
            FragmentTransaction operation = getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, fragment.getFragmentTag())
                    .addToBackStack("");
            operation.commit();
        }
    }

    public void restoreMainView() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops only when the container holds a fragment, so calling this on the main view does not
        // pop anything.
        boolean mainLay = fm.findFragmentById(R.id.container) != null;
        if (mainLay) {
            // popBackStackImmediate removes the entry at once, so the count below is already
            // updated and the menu button and title are reset with the pager.
            fm.popBackStackImmediate();
        }

        // Resets the pager, tabs, menu button and title only when no back-stack entries remain;
        // with nested fragments, the pager stays hidden.
        if (fm.getBackStackEntryCount() == 0) {
            pager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);

            ImageButton menuButton = (ImageButton) customActionBar.findViewById(R.id.custom_menu);
            menuButton.setVisibility(View.GONE);

            setTitle();
        }
    }

    private BaseFragment getContainerFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public void onBackStackChanged() {
        // Checks the container, not the stack count, and only restores visibility; unlike
        // restoreMainView, it leaves the menu button and title as they are.
        if (getContainerFragment() == null) {
            pager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle() {
        customActionBar.setTitle(R.string.settings_activity_title);
    }

    public void setMenuButton(int imgId, View.OnClickListener listener) {
        // Shows the custom action bar's image button with the given icon and click handler,
        // replacing any earlier handler.
        ImageButton menuButton = (ImageButton) customActionBar.findViewById(R.id.custom_menu);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setImageResource(imgId);
        menuButton.setOnClickListener(listener);
    }

    public void hideMenuButton() {
        ImageButton menuButton = (ImageButton) customActionBar.findViewById(R.id.custom_menu);
        menuButton.setVisibility(View.GONE);
        // After the button is hidden, invalidateOptionsMenu makes the options menu rebuild.
        invalidateOptionsMenu();
    }
}
