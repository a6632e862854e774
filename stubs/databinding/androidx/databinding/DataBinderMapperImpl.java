// Stand-in for androidx.databinding (not served by the registry): the layout-to-binding mapper that
// the data-binding build generates for the app. A layout's binding class is the one the table below
// names (bindings whose names do not follow the generated rule; each entry is the class the app's
// code casts that layout's binding to, or its concrete subclass), or else the one the generated
// naming rule gives: layout "d_create_folder" of package P is bound by
// P.databinding.DCreateFolderBindingImpl (or ...DCreateFolderBinding when that class is concrete). An
// abstract class is built through its ...Impl subclass. Classes are looked up by name, built from
// (DataBindingComponent, View), (View) or (View[]), the last as a binding of a layout's root views.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DataBinderMapperImpl {
    /** Layout name, binding class name. */
    private static final String[][] BINDINGS = {
            {"a_account_suspended", "unnamed.AAccountSuspendedBinding"},
            {"f_lock_pin", "unnamed.LockPinBinding"},
            {"d_external_all_files", "unnamed.ListScreenBinding"},
            {"d_delete_verification_code", "databinding.DeleteDialogBinding"},
            {"v_security_center_chart", "unnamed.LegendBinding"},
            {"v_char_item", "unnamed.StatItemBinding"},
            {"log_files", "unnamed.LogFilesBinding"},
            {"read_log", "unnamed.SeekBarViewHolder"},
            {"v_blocked_section", "unnamed.BlockedSectionBinding"},
            {"f_sharing_file", "unnamed.SharingFileBinding"},
            {"f_expired_account_dialog", "unnamed.DuplicateTabBinding"},
            {"v_expired_account_list_element", "unnamed.ExpiredAccountListElementBinding"},
            {"f_totp_manager", "unnamed.ProgressBarBinding"},
            {"v_totp_manager", "unnamed.TotpManagerViewBinding"},
            {"d_rename_file", "unnamed.DRenameFileBinding"},
            {"d_create_folder", "com.evvitia.roboform.databinding.CreateFolderDialogBinding"},
            {"d_advanced_settings", "unnamed.AdvancedSettingsBinding"},
            {"d_file_item_context_menu", "unnamed.RecyclerViewHolder"},
            {"f_security_center_all_tab", "unnamed.FSecurityCenterAllTabBinding"},
            {"v_security_center_item", "unnamed.PasswordItemBinding"},
            {"v_security_center_reused_item", "unnamed.SharedItemBinding"},
            {"v_security_center_reused_item_header", "unnamed.SecurityCenterHeaderBinding"},
            {"v_security_center_duplicate_item", "unnamed.SharedFileItemBinding"},
            {"v_security_center_duplicate_header", "unnamed.DuplicateHeaderBinding"},
            {"f_scan_by_nfc", "unnamed.FScanByNfcBinding"},
            {"f_confirmation_request", "unnamed.FConfirmationRequestBinding"},
            {"d_send_rfapi", "unnamed.DSendRfapiBinding"},
            {"d_zoom", "unnamed.ViewBindingBase"},
            {"d_web_page_menu", "unnamed.WebPageMenuBinding"},
            {"d_translation_language_settings", "unnamed.TranslationLanguageSettingsBinding"},
            {"d_import_tutorial", "unnamed.TutorialViewBinding"},
            {"v_import_tutorial_recycler", "unnamed.ImportTutorialItemBinding"},
            {"d_change_identity_country", "unnamed.ChangeIdentityCountryBinding"},
            {"d_create_identity", "unnamed.CreateIdentityBinding"},
            {"d_input_value", "unnamed.InputValueBinding"},
            {"f_autofill_all_files", "unnamed.IdentityListBinding"},
            {"a_fragment_container_with_toolbar_and_error", "unnamed.ErrorBannerBinding"},
            {"a_main", "unnamed.MainLayoutBinding"},
            {"f_identity_edit_instance", "unnamed.StartPageBinding"},
            {"v_identity_edit_date_picker_item", "unnamed.TextInputViewHolder"},
            {"v_identity_select_editable_field_item", "unnamed.IdentityFieldBinding"},
            {"v_feature_item", "unnamed.FeatureBinding"},
            {"v_help_item", "unnamed.HelpItemBinding"},
            {"f_help", "unnamed.HelpBinding"},
            {"v_identity_field_item", "unnamed.IdentityFieldItemBinding"},
            {"v_create_identity_instance_item", "unnamed.CreateIdentityInstanceBinding"},
            {"v_choose_identity_for_save_item", "unnamed.ItemNameBinding"},
            {"v_chrome_autofill_list_item", "unnamed.ChromeAutofillItemBinding"},
            {"f_pinned_list", "unnamed.FragmentPinnedBinding"},
            {"a_native_warning", "unnamed.NativeWarningBinding"},
            {"a_import_from_csv", "unnamed.DirtyFlagBinding"},
            {"d_enjoy", "unnamed.DirtyFlagBinding"},
            {"a_lock", "unnamed.ToolbarElevationBinding"},
            {"f_emergency_access_host", "unnamed.EmergencyAccessBinding"},
            {"f_emergency_contact", "unnamed.PasswordFormBinding"},
            {"f_emergency_testator", "unnamed.EmailStatusDialogBinding"},
            {"f_emergency_access_add_contact", "unnamed.AddContactBinding"},
            {"f_download_testator_data", "unnamed.ItemBinding2"},
            {"f_emergency_access_restricted_add_contact", "unnamed.CompanyMembersBinding"},
            {"a_settings", "unnamed.SettingsDualPaneBinding"},
            {"browser_history_fragment", "unnamed.SearchHistoryBinding"},
            {"downloads", "unnamed.DownloadsBinding"},
            {"v_find_on_page", "unnamed.FindOnPageBinding"},
            {"d_fill", "unnamed.BottomSheetBinding"},
            {"d_blocked_list", "unnamed.DialogBlockedListBinding"},
            {"d_clear_browser_data", "unnamed.ClearBrowsingDataBinding"},
            {"d_edit_value", "unnamed.EditFieldBinding"},
            {"d_enter_password_for_backup", "unnamed.BackupPasswordBinding"},
            {"d_enter_secret_key", "unnamed.EnterSecretKeyBinding"},
            {"d_external_choose_matching", "unnamed.HomeSectionBinding"},
            {"d_external_fill_by_copy", "unnamed.LoginItemBinding"},
            {"d_http_auth", "unnamed.LoginMatchingsBinding"},
            {"matching_listable_item", "unnamed.SharingItemBinding2"},
            {"d_remove_all_data", "unnamed.MessageTextBinding"},
            {"d_register_biometric", "unnamed.RegisterBiometricBinding"},
            {"d_search_settings", "unnamed.SearchOptionsBinding"},
            {"d_select_lock_on_exit_action", "bindings.SelectLockOnExitActionBinding"},
            {"d_select_passcard_all", "unnamed.MatchingLoginsBinding"},
            {"f_totp_import_log", "unnamed.CardCarouselBinding"},
            {"v_totp_matching", "unnamed.TotpMatchingItemBinding"},
            {"d_select_subscription", "unnamed.SubscriptionsBinding"},
            {"d_show_pdf", "unnamed.ShowPdfBinding"},
            {"d_ssl_error", "unnamed.SslErrorBinding"},
            {"d_setup_biometric", "unnamed.BiometricEnrollBinding"},
            {"d_set_pin_code_cellular", "unnamed.SetPinCodeCellularDefaultBinding"},
            {"d_sharing_folder_creation", "unnamed.NameFieldBinding"},
            {"d_start_restore_password", "unnamed.DStartRestorePasswordBinding"},
            {"rfaccessactivity", "unnamed.RFAccessActivityBinding"},
            {"v_list_item_desktop_site_mode_exception", "unnamed.VListItemDesktopSiteModeExceptionBinding"},
            {"domain_equiv_edit_fragment", "unnamed.DomainEquivListBinding"},
            {"f_about", "unnamed.DeviceInfoBinding"},
            {"f_account_settings", "unnamed.FAccountSettingsBinding"},
            {"f_account_deleting", "unnamed.FormBindingBase"},
            {"f_backup", "unnamed.BackupRestoreBinding"},
            {"f_blocked_list", "unnamed.EmptyStateLayoutBinding"},
            {"f_breach_mon", "unnamed.BreachMonitorBinding"},
            {"f_breach_mon_by_breach", "unnamed.BreachInfoBinding"},
            {"v_breach_mon_by_breach_list_item", "unnamed.BreachListItemBinding"},
            {"f_breach_mon_by_email", "unnamed.BreachesBinding"},
            {"v_breach_mon_by_email_list_item", "unnamed.BreachBinding"},
            {"f_chrome_autofill_list", "unnamed.LoginFragmentBinding"},
            {"f_download_testator_data", "unnamed.DownloadProgressBinding2"},
            {"f_edit_safenote_file", "unnamed.SafeNoteEditorBinding"},
            {"f_enter_password_for_credential", "unnamed.EnterPasswordForCredentialBinding"},
            {"f_create_account_password", "unnamed.CreateAccountPasswordBinding"},
            {"f_registration_congratulations", "unnamed.RegistrationCongratulationsBinding"},
            {"f_emergency_contact", "unnamed.PasswordFormBinding"},
            {"f_files_item", "unnamed.FileListBinding"},
            {"f_identity_flow_phone_landscape", "databinding.FIdentityFlowPhoneLandscapeBinding"},
            {"d_select_identity", "unnamed.DSelectIdentityBinding"},
            {"d_save_passcard", "unnamed.SaveFileBinding"},
            {"d_base_main", "unnamed.AlertDialogBinding"},
            {"d_fullscreen_base_layout", "unnamed.AlertDialogLayoutBinding"},
            {"d_choose_identity_for_save", "unnamed.DChooseIdentityForSaveBinding"},
            {"f_identity_instance", "unnamed.IdentityBreachedItemBinding"},
            {"v_identity_breached_item", "unnamed.BreachedItemBinding"},
            {"f_item_list", "unnamed.FItemListBinding"},
            {"f_login_file", "unnamed.DomainDetailsBinding"},
            {"f_reorder_home_icons", "unnamed.ReorderGridBinding"},
            {"f_handle_duplicates", "com.evvitia.roboform.databinding.FragmentHandleDuplicatesBinding"},
            {"f_new_login2", "unnamed.NewLogin2Binding"},
            {"f_new_ticket", "unnamed.FragmentNewTicketBinding"},
            {"f_onboarding_container", "unnamed.ViewPagerButtonsBinding"},
            {"f_save_credentials", "bindings.FragmentSaveCredentialsBinding"},
            {"f_choose_server_location", "databinding.ChooseServerLocationBinding"},
            {"f_login", "databinding.FragmentLoginBinding"},
            {"f_restore_backup_identity", "unnamed.IdentityRequestBinding"},
            {"f_section_list", "unnamed.ListBinding"},
            {"v_category_item", "unnamed.IconTitleBinding"},
            {"f_security_center_fragment", "unnamed.SecurityCenterBinding"},
            {"f_select_import_folder", "unnamed.ImportFromCsvBinding2"},
            {"v_toolbar", "unnamed.ToolbarBinding"},
            {"f_import_success", "unnamed.ImportFromCsvBinding3"},
            {"f_sync", "com.evvitia.roboform.databinding.FragmentSyncBinding"},
            {"f_set_email_recrypt", "unnamed.ConfirmEmailBinding"},
            {"f_sharing_center", "unnamed.BreachMonitoringTabsBinding"},
            {"f_show_backups", "unnamed.BackupListBinding"},
            {"f_sync_confirm", "unnamed.DeviceSettingsBinding"},
            {"v_tools_totp_item", "unnamed.TotpItemBinding"},
            {"v_autofill_all_files_item", "unnamed.IconNameItemBinding"},
            {"f_tab_select", "unnamed.TabManagerBinding"},
            {"fragment_tabs", "unnamed.FragmentTabsBinding"},
            {"f_unlock_roboform_by_wizard", "unnamed.UnlockRoboFormByWizardBinding"},
            {"menu_button_tabs_select", "unnamed.ImageButtonFrameBinding"},
            {"save_safenote_dialog", "unnamed.FileFolderItemBinding"},
            {"v_autosave", "unnamed.ConfirmDialogBinding"},
            {"v_elevation_toolbar", "unnamed.ToolbarBinding"},
            {"v_emergency_download_item", "unnamed.ItemViewBinding"},
            {"v_external_file_item", "unnamed.ItemViewBinding2"},
            {"v_identity_credit_card_item_with_view", "unnamed.CardItemBinding"},
            {"v_identity_group_item_tablet", "unnamed.ItemBinding"},
            {"v_identity_single_instance_item", "unnamed.ItemCardBinding"},
            {"v_password_generator", "unnamed.ContentFormBinding"},
            {"v_password_generator_with_words", "unnamed.FormBinding"},
            {"v_pin_code_keyboard", "unnamed.PinCodeKeyboardBinding"},
            {"v_security_center_duplicate_item", "unnamed.SharedFileItemBinding"},
            {"v_security_center_item", "unnamed.PasswordItemBinding"},
            {"v_set_pin_code_cellular_default", "unnamed.PinCodeCellularBinding"},
            {"v_create_new_start_page_condensed_item", "unnamed.CreateNewCondensedItemBinding"},
            {"v_create_new_start_page_grid_item", "unnamed.CreateNewGridItemBinding"},
            {"v_start_page_feature_recycler", "unnamed.StartPageFeatureRecyclerBinding"},
            {"v_start_page_grid_item", "unnamed.StartPageGridItemBinding"},
            {"v_start_page_tablet_item", "unnamed.ItemCardBinding2"},
            {"v_start_page_tablet_small_item", "unnamed.StartPageTabletSmallItemBinding"},
            {"v_start_page_list_item", "unnamed.StartPageListItemBinding"},
            {"v_start_page_condensed_item", "unnamed.StartPageCondensedItemBinding"},
            {"v_create_new_start_page_list_item", "unnamed.CreateNewListItemBinding"},
            {"v_create_new_start_page_tablet_item", "unnamed.CreateNewTabletItemBinding"},
            {"v_create_new_start_page_tablet_small_item", "unnamed.CreateNewTabletSmallItemBinding"},
            {"v_separator", "unnamed.TitleItemBinding"},
            {"v_select_folder_item", "unnamed.SharingItemBinding"},
            {"v_select_identity_button_item", "databinding.VSelectIdentityButtonItemBinding"},
            {"v_select_identity_item", "databinding.VSelectIdentityItemBinding"},
            {"v_select_identity_text_item", "databinding.VSelectIdentityTextItemBinding"},
            {"v_tab_preview", "unnamed.TabPreviewBinding"},
            {"d_pick_password_length", "unnamed.PickPasswordLengthBinding"},
            {"d_password_generator_history", "unnamed.DialogLayoutBinding"},
            {"f_desktop_site_mode_exceptions", "unnamed.ExceptionsViewBinding"},
            {"d_change_permissions", "unnamed.PermissionItemBinding"},
            {"v_sync_diff_item", "unnamed.ActionRowBinding"},
            {"v_date_picker", "unnamed.DialogDatePickerBinding"},
    };

    private final Map<Integer, Constructor<?>> constructors = new HashMap<>();

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        Constructor<?> constructor = constructorFor(view, layoutId);
        if (constructor == null) {
            return null;
        }
        try {
            Object binding = constructor.getParameterCount() == 2
                    ? constructor.newInstance(bindingComponent, view)
                    : constructor.getParameterTypes()[0] == View[].class
                    ? constructor.newInstance((Object) new View[] {view})
                    : constructor.newInstance(view);
            return (ViewDataBinding) binding;
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Cannot create the binding for layout " + layoutId, cause);
        }
    }

    private synchronized Constructor<?> constructorFor(View view, int layoutId) {
        if (constructors.containsKey(layoutId)) {
            return constructors.get(layoutId);
        }
        Constructor<?> found = null;
        try {
            String pkg = view.getResources().getResourcePackageName(layoutId);
            String name = view.getResources().getResourceEntryName(layoutId);
            ClassLoader loader = view.getContext().getClassLoader();
            for (String[] entry : BINDINGS) {
                if (entry[0].equals(name)) {
                    found = constructorOf(loader, entry[1]);
                    if (found == null) {
                        found = constructorOf(loader, entry[1] + "Impl");
                    }
                    break;
                }
            }
            String base = pkg + ".databinding." + camelCase(name) + "Binding";
            if (found == null) {
                found = constructorOf(loader, base + "Impl");
            }
            if (found == null) {
                found = constructorOf(loader, base);
            }
        } catch (RuntimeException e) {
            found = null;
        }
        constructors.put(layoutId, found);
        return found;
    }

    private static Constructor<?> constructorOf(ClassLoader loader, String className) {
        Class<?> type;
        try {
            type = Class.forName(className, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (!ViewDataBinding.class.isAssignableFrom(type)
                || Modifier.isAbstract(type.getModifiers())) {
            return null;
        }
        for (Class<?>[] params : new Class<?>[][] {
                {DataBindingComponent.class, View.class}, {View.class}, {View[].class}}) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor(params);
                constructor.setAccessible(true);
                return constructor;
            } catch (NoSuchMethodException e) {
                // try the next form
            }
        }
        return null;
    }

    private static String camelCase(String layoutName) {
        StringBuilder out = new StringBuilder(layoutName.length());
        boolean upper = true;
        for (int i = 0; i < layoutName.length(); i++) {
            char c = layoutName.charAt(i);
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
