/*
 * Shows one group of settings as a tappable list and turns each tap into a preference write, a
 * dialog, a new screen or a background job. newInstance packs the group and an optional item id
 * into a bundle, and onCreate reads them back and injects the services. onCreateView builds the
 * adapter from the group's children, and every list tap goes through toggleItem into
 * handleItemClick, which switches on the item's title string resource. Items that need a dialog
 * call showDialog with a numeric id, and createDialog maps that same id to the dialog it builds.
 * On each resume, onResumeLockCheck sets the title, refreshes the list and may replay a click on
 * the requested item.
 */
package com.evvitia.roboform.settings.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.FireFoxNotFoundDialog;
import com.evvitia.roboform.dialog.SdCardNotFoundDialog;
import com.evvitia.roboform.dialog.WrongDataIntegrityDialog;
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog;
import com.evvitia.roboform.dialog.settings.BlockedListDialog;
import com.evvitia.roboform.dialog.settings.ChooseColorThemeDialog;
import com.evvitia.roboform.dialog.settings.ChooseDefaultActionDialog;
import com.evvitia.roboform.dialog.settings.ChooseLockAppTimeoutDialog;
import com.evvitia.roboform.dialog.settings.ChooseSearchEngineDialog;
import com.evvitia.roboform.dialog.settings.ChooseStartingTabDialog;
import com.evvitia.roboform.dialog.settings.ChooseSyncMethodDialog;
import com.evvitia.roboform.dialog.settings.ChooseSyncReminderPeriodDialog;
import com.evvitia.roboform.dialog.settings.ClearAllDialog;
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog;
import com.evvitia.roboform.dialog.settings.EditLogoutTimeDialog;
import com.evvitia.roboform.dialog.settings.ExternalAppFillingDialog;
import com.evvitia.roboform.dialog.settings.FavoritesCountDialog;
import com.evvitia.roboform.gridpage.ReorderHomeIconsActivity;
import com.evvitia.roboform.preferences.DevelopmentPreferences;
import com.evvitia.roboform.preferences.ItemsPreferences;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.securewizard.SecureWizardActivity;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.settings.ChangeSettingDialogListener;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.adapter.SettingItemsAdapter;
import com.evvitia.roboform.settings.data.SettingItem;
import com.evvitia.roboform.settings.data.SettingsGroup;
import com.evvitia.roboform.settings.dialog.SelectLockOnExitActionDialog;
import com.evvitia.roboform.settings.domainequive.DomainEquivFrament;
import com.evvitia.roboform.settings.logs.LogListActivity;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.rx.RxHelperKt;
import com.evvitia.roboform.util.view.Invalidatable;

import javax.inject.Inject;

import rx.Completable;
import rx.Subscription;

public class SettingItemsFragment extends BaseFragment implements Invalidatable, ChangeSettingDialogListener {

    private final static String BUNDLE_SETTINGS_GROUP = "com.evvitia.roboform.settings.fragment.bundle_settings_group";
    private final static String BUNDLE_ITEM_FOR_CLICK_ID = "item_for_click_id_bundle";
    private final static String CATEGORY_FRAGMENT_TAG = "com.evvitia.roboform.settings.category_fragment_tag";

    @Inject
    FileImageService fileImageService;

    @Inject
    RestrictionManager restrictionManager;

    private SettingsGroup settingsGroup;

    private SettingItemsAdapter adapter;

    /**
     * Holds the icon-cache clearing job so a second request or onPause can cancel it; null until
     * the first clear.
     */
    private Subscription subscription = null;

    /**
     * Sentinel -1 means no item is waiting for an automatic click; any other value is compared
     * with item title resource ids.
     */
    private int clickItemId = -1;

    /**
     * Cancels any earlier clear, shows progress, then runs the cache clear off the main thread.
     * doAfterTerminate hides the progress after both success and error. Success shows the
     * completed toast and failure shows the exception's message.
     */
    private void clearIconCache() {
        RxHelperKt.unsubscribeIfActive(subscription);
        getProtectedActivity().showProgress(true);
        subscription = RxHelperKt.background(Completable.fromAction(() -> fileImageService.clearCache()))
                .doAfterTerminate(() -> getProtectedActivity().showProgress(false))
                .subscribe(() -> Toster.showLongRes(Ea(), R.string.completed),
                        e -> Toster.showLongText(Ea(), e.getMessage()));
    }

    /**
     * The intended way to create this fragment: settingsGroup is read in onCreate and then used
     * without a null check in onCreateView and onResumeLockCheck. Pass -1 as itemForClickId when
     * no item should be clicked automatically.
     */
    public static SettingItemsFragment newInstance(SettingsGroup settingsGroup, int itemForClickId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_SETTINGS_GROUP, settingsGroup);
        bundle.putInt(BUNDLE_ITEM_FOR_CLICK_ID, itemForClickId);
        SettingItemsFragment settingItemsFragment = new SettingItemsFragment();
        settingItemsFragment.m(bundle);
        return settingItemsFragment;
    }

    /**
     * Runs on every resume. invalidate needs the adapter from onCreateView, so the view must exist
     * before this is reached.
     */
    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();
        ((ProtectedFragmentsActivity) xa()).Ya().a(settingsGroup.getTitle());
        invalidate();
        handleAutoClickItem();
    }

    /**
     * Only the adapter's visible items are searched. If the requested id is not among them,
     * nothing is clicked, but the id is still cleared.
     */
    private void handleAutoClickItem() {
        if (clickItemId != -1) {
            for (SettingItemsAdapter.SettingItemView settingItemView : adapter.getVisibleItems()) {
                int id = settingItemView.item.getTitleResId();
                if (id == clickItemId) {
                    // The item's checked state is not toggled here, so false is passed for every
                    // replayed item, whatever its current state.
                    handleItemClick(clickItemId, false, settingItemView.item);
                    break;
                }
            }
            // Resetting to -1 makes the automatic click happen once, even though onResumeLockCheck
            // calls this on every resume.
            clickItemId = -1;
            Ca().remove(BUNDLE_ITEM_FOR_CLICK_ID);
        }
    }


    /**
     * Starts a fresh instance of the hosting activity's own class and then finishes the current
     * one, so the screen is rebuilt from scratch.
     */
    public void recreateActivity() {
        Intent intent = new Intent(xa(), xa().getClass());
        xa().startActivity(intent);
        xa().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group is read only when the key is present; otherwise settingsGroup stays null.
        if (Ca() != null && Ca().containsKey(BUNDLE_SETTINGS_GROUP)) {
            settingsGroup = (SettingsGroup) Ca().getSerializable(BUNDLE_SETTINGS_GROUP);
        }
        // Missing key falls back to -1, meaning no automatic click.
        clickItemId = Ca().getInt(BUNDLE_ITEM_FOR_CLICK_ID, -1);
        // Injection fills fileImageService and restrictionManager. clearIconCache and
        // handleItemClick need them, so they must not run before onCreate.
        ComponentHolder.getComponent(xa()).inject(this);
    }

    @Override
    public void invalidate() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getLogTag() {
        return CATEGORY_FRAGMENT_TAG;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a running icon-cache clear so its callbacks do not run after the fragment is
        // paused.
        RxHelperKt.unsubscribeIfActive(subscription);
    }

    /**
     * Each case matches an id passed to showDialog in handleItemClick; for example, the
     * starting-tab item calls showDialog(45), which builds ChooseStartingTabDialog here. Unlisted
     * ids leave baseDialog null.
     */
    @Override
    protected BaseDialog createDialog(int id) {
        BaseDialog baseDialog = null;
        switch (id) {
            case 35: {
                baseDialog = SdCardNotFoundDialog.newInstance();
                break;
            }
            case 33: {
                baseDialog = FireFoxNotFoundDialog.newInstance();
                break;
            }
            case 38: {
                baseDialog = EditLogoutTimeDialog.newInstance();
                break;
            }
            case 51: {
                baseDialog = BlockedListDialog.newInstance();
                break;
            }
            case 70: {
                baseDialog = ChooseSyncMethodDialog.newInstance();
                break;
            }
            case 40: {
                SetPinCodeDialog pinCodeDialog = SetPinCodeDialog.newInstance(true);
                // A null pin means the dialog ended without a confirmed code, so nothing changes.
                pinCodeDialog.setConfirmedListener((SetPinCodeDialog.OnPinCodeConfirmedListener) pin -> {
                    if (pin == null) {
                        return;
                    }
                    boolean stored = true;
                    // The new code is written to secure storage only when PIN mode is already in
                    // use. Otherwise stored stays true and the toast is shown without any storage
                    // call.
                    if (SecurePreferences.usesPin(xa())) {
                        // The previous entry is cleared before the new pin is stored. If storing
                        // then fails, the pin setting is switched off, and no stored pin remains.
                        LowSecureModeController.getInstance().clearPassword(true);
                        try {
                            LowSecureModeController.getInstance().storePassword(pin);
                        } catch (AndroidKeyStoreException e) {
                            stored = false;
                            HomeDir.logger.error(CATEGORY_FRAGMENT_TAG, e.getMessage());
                            //pin code don't stored on secure storage, so we must also disable pin code
                            SecurePreferences.setPinEnabled(Ea(), false);
                        }
                    }
                    // The success toast appears only when no keystore error occurred. The list is
                    // refreshed in both cases, so a pin switched off after a failure shows up at
                    // once.
                    if (stored) {
                        Toster.showSuccessRes(xa(), R.string.pin_code_changed);
                    }
                    invalidate();
                });
                baseDialog = pinCodeDialog;
                break;
            }

            case 45: {
                baseDialog = ChooseStartingTabDialog.Companion.newInstance();
                break;
            }
            case 46: {
                baseDialog = ChooseDefaultActionDialog.newInstance();
                break;
            }
            case 47: {
                baseDialog = ChooseColorThemeDialog.newInstance();
                break;
            }
            case 43: {
                baseDialog = ChooseSearchEngineDialog.newInstance();
                break;
            }
            case 30: {
                baseDialog = ClearAllDialog.Companion.newInstance(false);
                break;
            }
            case 36: {
                baseDialog = ChooseSyncReminderPeriodDialog.newInstance();
                break;
            }
            case 71: {
                baseDialog = ChooseLockAppTimeoutDialog.newInstance();
                break;
            }
            case 73: {
                // Confirmation built inline: proceed calls startRecryptOrSync with true, and "not
                // now" only closes the dialog. The cast assumes the host is a SettingsActivity.
                BaseDialog.Builder builder = new BaseDialog.Builder(Pa());
                builder.setPositiveButton(q(R.string.proceed), v -> {
                    ((SettingsActivity) xa()).startRecryptOrSync(true, null);
                });
                builder.setNegativeButton(q(R.string.not_now), v -> {
                });
                builder.setTitle(q(R.string.pref_convert_account_title));
                builder.setMessage(q(R.string.convert_account_info_small));
                builder.setDialogTag("dialog_confirm_data_recrypt");
                baseDialog = builder.build();
                break;
            }
            case 66: {
                // The positive callback does nothing; only the negative button acts, by calling
                // startRecryptOrSync with false on the SettingsActivity host.
                WrongDataIntegrityDialog dialog = WrongDataIntegrityDialog.newInstance();
                dialog.setCallback(() -> {
                });
                dialog.setNegativeListener(v -> {
                    ((SettingsActivity) xa()).startRecryptOrSync(false, null);
                });
                baseDialog = dialog;
                break;
            }
            case 78: {
                baseDialog = ClearBrowserDataDialog.Companion.newInstance();
                break;
            }
            case 52: {
                baseDialog = FavoritesCountDialog.newInstance();
                break;
            }
            case 65: {
                baseDialog = ExternalAppFillingDialog.newInstance();
                break;
            }
        }
        return baseDialog;
    }

    @Override
    public void onSettingChanged() {
        invalidate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_item_list, container, false);
        // The adapter wraps the group's children, and invalidate only asks it to redraw. Items
        // therefore reflect changed preferences only if the adapter reads them again while
        // binding.
        adapter = new SettingItemsAdapter(settingsGroup.getChildren());
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // Every tap goes through toggleItem, including items that just open a dialog or a screen.
        listView.setOnItemClickListener((parent, view1, position, id) -> toggleItem(adapter.getItem(position)));
        return view;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Hooking the listener when the child attaches also covers a lock-on-exit dialog
        // re-created by the system, which never passes through handleItemClick. onSettingChanged
        // then refreshes the list.
        if (fragment instanceof SelectLockOnExitActionDialog) {
            ((SelectLockOnExitActionDialog) fragment).setChangeSettingListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 777 is handled here; every other result goes only to the superclass.
        // Any result other than RESULT_OK, including a cancel, shows the not-installed warning.
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                Toster.showSuccessRes(xa(), R.string.autofill_service_installed);
            } else {
                Toster.showWarningRes(xa(), R.string.autofill_service_not_installed);
            }
        }
    }

    /**
     * The flag is flipped before the call, so handleItemClick gets the new state. For example,
     * tapping an unchecked autosave item sets it checked, then calls Preferences.setFormsAutosave
     * with true. The list is then redrawn.
     */
    private void toggleItem(@NonNull SettingItemsAdapter.SettingItemView item) {
        item.setChecked(!item.isChecked());
        handleItemClick(item.item.getTitleResId(), item.isChecked(), item.item);
        invalidate();
    }

    /**
     * Switching on the title string resource ties behaviour to the item's label id. Ids with no
     * case do nothing, and the checked value matters only to the cases that store it.
     */
    private void handleItemClick(@StringRes int id, boolean checked, SettingItem settingItem) {
        switch (id) {
            case R.string.pref_start_with_recent_tabs: {
                Preferences.setStartWithRecentTabs(xa(), checked);
                break;
            }
            case R.string.pref_choice_start_tab_title: {
                showDialog(45);
                break;
            }
            case R.string.pref_forms_autosave_boolean_title: {
                Preferences.setFormsAutosave(xa(), checked);
                break;
            }
            case R.string.pref_fill_empty_fields_only_title: {
                Preferences.setFillEmptyFieldsOnly(xa(), checked);
                break;
            }
            case R.string.pref_allow_make_screenshots_title: {
                Preferences.setAllowScreenshots(xa(), checked);
                break;
            }
            case R.string.pref_blocked_autosave_list_title: {
                showDialog(51);
                break;
            }
            case R.string.pref_domain_equiv_title: {
                ((SettingsActivity) xa()).showFragment(DomainEquivFrament.newInstance());
                break;
            }
            case R.string.pref_reorder_items_2: {
                startActivity(ReorderHomeIconsActivity.newIntent(xa()));
                break;
            }
            case R.string.pref_action_by_tap_on_passcard_title: {
                showDialog(46);
                break;
            }
            case R.string.pref_theme_title: {
                showDialog(47);
                break;
            }
            case R.string.pref_passwordexpire_title: {
                // When policy restricts the auto-logoff time, a toast replaces the edit dialog, so
                // the value cannot be changed here.
                if (restrictionManager.getAutoLogoffTimeEnabledRestriction().isRestricted()) {
                    Toster.showShortRes(xa(), R.string.disabled_by_policy);
                } else {
                    showDialog(38);
                }
                break;
            }
            case R.string.pref_pincode_title: {
                showDialog(40);
                break;
            }

            case R.string.pref_browser_use_desktop_ua_title: {
                Preferences.setBrowserUseDesktopUa(xa(), checked);
                break;
            }
            case R.string.pref_browser_search_agent_title: {
                showDialog(43);
                break;
            }
            case R.string.clear_browsing_data: {
                showDialog(78);
                break;
            }
            case R.string.pref_logs_title: {
                startActivity(new Intent(xa(), LogListActivity.class));
                break;
            }
            case R.string.clear_icon_cache: {
                clearIconCache();
                break;
            }
            // The stored file-image data is cleared right after the flag changes, so data from the
            // previous setting is not kept.
            case R.string.download_icons_from_us: {
                DevelopmentPreferences.Companion.setDownloadIconsFromUs(xa(), checked);
                ItemsPreferences.clearFileImageData(xa());
                break;
            }
            case R.string.show_start_page_by_tap_on_home: {
                DevelopmentPreferences.Companion.setShowStartPageByTapOnHome(xa(), checked);
                break;
            }
            case R.string.sync_start_page_pref_title: {
                // Writes the flag straight to the sync library rather than to Preferences.
                RFlibSync.SetSyncStartPage(checked);
                break;
            }
            case R.string.pref_unlock_app_method_title: {
                // The wizard opens only when getDisabledMasterPasswordCache returns false;
                // otherwise the tap does nothing. The extra tells the wizard it was opened from
                // settings.
                if (!restrictionManager.getDisabledMasterPasswordCache()) {
                    Intent intent = new Intent(xa(), SecureWizardActivity.class);
                    intent.putExtra("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", true);
                    startActivity(intent);
                }
                break;
            }
            case R.string.pref_lock_on_exit: {
                // Shown directly instead of through showDialog and createDialog; its listener is
                // set in onAttachFragment.
                SelectLockOnExitActionDialog.Companion.newInstance().show(Da(), "SelectLockOnExitActionDialog");
                break;
            }
            case R.string.pref_lock_app_timeout_title: {
                showDialog(71);
                break;
            }
            case R.string.pref_apply_app_filling: {
                showDialog(65);
                break;
            }
            case R.string.pref_autofill_service: {
                // AutofillManager only exists from Android O, so older versions leave this item
                // without effect.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    break;
                }
                boolean isAccountOneFile = Preferences.isAccountOneFile(xa());
                // Autofill needs a one-file account; otherwise a warning is shown and the system
                // screen is never opened.
                if (!isAccountOneFile) {
                    Toster.showWarningRes(xa(), R.string.error_autofill_roboform_version);
                    break;
                }
                AutofillManager autofillManager = xa().getSystemService(AutofillManager.class);
                // On devices where autofill is not supported, the tap does nothing and shows no
                // message.
                if (autofillManager.isAutofillSupported()) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE);
                    intent.setData(Uri.parse("package:nopackage"));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException exc) {
                        HomeDir.logger.error(CATEGORY_FRAGMENT_TAG, exc);
                        Toster.showShortRes(xa(), R.string.error_autofill_setting_not_found);
                    }
                }
                break;
            }
        }
    }
}
