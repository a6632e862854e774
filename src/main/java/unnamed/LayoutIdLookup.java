/*
 * Builds one static lookup table from string keys to layout resource ids in R.layout, filled by
 * the static initializer when the class is first initialized. Each key joins a resource folder
 * name, a slash, a layout file name and the suffix "_0", and its value is the R.layout field with
 * that same layout name. The class has no methods and no instance members, and being abstract it
 * cannot be created with new, so all use goes through the public static map. Five layouts are
 * listed under both the default "layout" folder and "layout-sw600dp", and each such pair of keys
 * yields one id.
 */
package unnamed;

import java.util.HashMap;

// Maps data-binding layout tags to their layout resource ids.
public abstract class LayoutIdLookup {
  /**
   * The initial capacity of 325 equals the number of put calls below. HashMap rounds it up to a
   * 512-slot table. With the default 0.75 load factor, that table resizes only once size passes
   * 384, so all 325 entries go in with no rehash. Up to 59 more entries could be added before the
   * first resize. Only the reference is final: the map stays an ordinary mutable HashMap. A get
   * for a key not listed returns null, so a caller that unboxes the result straight into an int
   * throws NullPointerException on an unknown key.
   */
  public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>( 325);

  static {
    // The puts run in source order during class initialization. No key appears twice, so no put
    // overwrites an earlier one and the order has no effect on lookups. HashMap iteration also
    // does not follow insertion order. The list is kept sorted by layout name, which shows where a
    // new line belongs. Each int constant from R.layout is autoboxed to Integer as it is stored.
    // Example: get("layout/a_lock_0") returns the value of R.layout.a_lock.
    layoutIdsByName.put("layout/a_account_suspended_0", R.layout.a_account_suspended);
    layoutIdsByName.put("layout/a_autofill_save_0", R.layout.a_autofill_save);
    layoutIdsByName.put("layout/a_fragment_container_0", R.layout.a_fragment_container);
    layoutIdsByName.put("layout/a_fragment_container_with_toolbar_and_error_0", R.layout.a_fragment_container_with_toolbar_and_error);
    layoutIdsByName.put("layout/a_frame_layout_0", R.layout.a_frame_layout);
    layoutIdsByName.put("layout/a_identity_0", R.layout.a_identity);
    layoutIdsByName.put("layout/a_import_from_csv_0", R.layout.a_import_from_csv);
    layoutIdsByName.put("layout/a_lock_0", R.layout.a_lock);
    // This sw600dp key sits next to its default-folder twin, and both name the same R.layout
    // field. An R.layout field stands for a layout file name whatever folder variant holds it. So
    // a lookup with "layout-sw600dp/a_main_0" and one with "layout/a_main_0" both return
    // R.layout.a_main. The folder part of the key picks which entry matches, but not the id that
    // comes back.
    layoutIdsByName.put("layout-sw600dp/a_main_0", R.layout.a_main);
    layoutIdsByName.put("layout/a_main_0", R.layout.a_main);
    layoutIdsByName.put("layout/a_native_warning_0", R.layout.a_native_warning);
    layoutIdsByName.put("layout/a_settings_0", R.layout.a_settings);
    layoutIdsByName.put("layout/accessibility_progress_0", R.layout.accessibility_progress);
    layoutIdsByName.put("layout/activity_empty_0", R.layout.activity_empty);
    layoutIdsByName.put("layout/browser_empty_view_history_common_item_0", R.layout.browser_empty_view_history_common_item);
    layoutIdsByName.put("layout/browser_history_fragment_0", R.layout.browser_history_fragment);
    // The d_ names start here and run in alphabetical order through d_zoom. Keys are looked up
    // with String.hashCode and String.equals. Matching is therefore exact and case-sensitive:
    // "Layout/d_backup_0" or "layout/d_backup_0 " with a trailing space would find nothing and
    // return null.
    layoutIdsByName.put("layout/d_adblock_whitelist_edit_0", R.layout.d_adblock_whitelist_edit);
    layoutIdsByName.put("layout/d_advanced_settings_0", R.layout.d_advanced_settings);
    layoutIdsByName.put("layout/d_autofill_select_file_field_0", R.layout.d_autofill_select_file_field);
    layoutIdsByName.put("layout/d_backup_0", R.layout.d_backup);
    layoutIdsByName.put("layout/d_base_main_0", R.layout.d_base_main);
    layoutIdsByName.put("layout/d_blocked_list_0", R.layout.d_blocked_list);
    layoutIdsByName.put("layout/d_change_account_0", R.layout.d_change_account);
    layoutIdsByName.put("layout/d_change_identity_country_0", R.layout.d_change_identity_country);
    layoutIdsByName.put("layout/d_change_permissions_0", R.layout.d_change_permissions);
    layoutIdsByName.put("layout/d_choose_identity_for_save_0", R.layout.d_choose_identity_for_save);
    layoutIdsByName.put("layout/d_choose_server_location_0", R.layout.d_choose_server_location);
    layoutIdsByName.put("layout/d_clear_browser_data_0", R.layout.d_clear_browser_data);
    layoutIdsByName.put("layout/d_create_folder_0", R.layout.d_create_folder);
    layoutIdsByName.put("layout/d_create_identity_0", R.layout.d_create_identity);
    layoutIdsByName.put("layout/d_desktop_site_mode_exception_0", R.layout.d_desktop_site_mode_exception);
    layoutIdsByName.put("layout/d_edit_value_0", R.layout.d_edit_value);
    layoutIdsByName.put("layout/d_enjoy_0", R.layout.d_enjoy);
    layoutIdsByName.put("layout/d_enter_password_for_backup_0", R.layout.d_enter_password_for_backup);
    layoutIdsByName.put("layout/d_enter_secret_key_0", R.layout.d_enter_secret_key);
    layoutIdsByName.put("layout/d_external_all_files_0", R.layout.d_external_all_files);
    layoutIdsByName.put("layout/d_external_choose_matching_0", R.layout.d_external_choose_matching);
    layoutIdsByName.put("layout/d_external_fill_by_copy_0", R.layout.d_external_fill_by_copy);
    layoutIdsByName.put("layout/d_external_master_password_0", R.layout.d_external_master_password);
    layoutIdsByName.put("layout/d_file_item_context_menu_0", R.layout.d_file_item_context_menu);
    layoutIdsByName.put("layout/d_fill_0", R.layout.d_fill);
    layoutIdsByName.put("layout/d_fullscreen_base_layout_0", R.layout.d_fullscreen_base_layout);
    layoutIdsByName.put("layout/d_http_auth_0", R.layout.d_http_auth);
    layoutIdsByName.put("layout/d_import_tutorial_0", R.layout.d_import_tutorial);
    layoutIdsByName.put("layout/d_input_value_0", R.layout.d_input_value);
    // Each key string must repeat the layout name character for character, with the same spelling
    // as the R field on the right. The two halves of a line are not checked against each other. If
    // the layout file is renamed, the old R.layout field disappears and this line stops compiling.
    // If only the string is edited, the id stays the same but is reachable only under the new key,
    // and the old key then returns null.
    layoutIdsByName.put("layout/d_passkey_sing_in_options_0", R.layout.d_passkey_sing_in_options);
    layoutIdsByName.put("layout/d_password_generator_0", R.layout.d_password_generator);
    layoutIdsByName.put("layout/d_password_generator_history_0", R.layout.d_password_generator_history);
    layoutIdsByName.put("layout/d_pick_password_length_0", R.layout.d_pick_password_length);
    layoutIdsByName.put("layout/d_reader_mode_typography_0", R.layout.d_reader_mode_typography);
    layoutIdsByName.put("layout/d_reader_quick_actions_0", R.layout.d_reader_quick_actions);
    // Here, as for a_main, f_identity_empty_or_progress and f_start_page, the sw600dp key is put
    // before the default one. For f_select_import_folder the default key comes first. The two keys
    // differ, so either order builds the same map. For each of the five pairs, the lookup gives
    // the same id whichever folder name the key carries.
    layoutIdsByName.put("layout-sw600dp/d_register_biometric_0", R.layout.d_register_biometric);
    layoutIdsByName.put("layout/d_register_biometric_0", R.layout.d_register_biometric);
    layoutIdsByName.put("layout/d_remove_all_data_0", R.layout.d_remove_all_data);
    layoutIdsByName.put("layout/d_rename_file_0", R.layout.d_rename_file);
    layoutIdsByName.put("layout/d_sale_0", R.layout.d_sale);
    layoutIdsByName.put("layout/d_save_passcard_0", R.layout.d_save_passcard);
    layoutIdsByName.put("layout/d_save_totp_0", R.layout.d_save_totp);
    layoutIdsByName.put("layout/d_search_settings_0", R.layout.d_search_settings);
    layoutIdsByName.put("layout/d_select_identity_0", R.layout.d_select_identity);
    layoutIdsByName.put("layout/d_select_lock_on_exit_action_0", R.layout.d_select_lock_on_exit_action);
    layoutIdsByName.put("layout/d_select_passcard_all_0", R.layout.d_select_passcard_all);
    layoutIdsByName.put("layout/d_select_subscription_0", R.layout.d_select_subscription);
    layoutIdsByName.put("layout/d_send_rfapi_0", R.layout.d_send_rfapi);
    layoutIdsByName.put("layout/d_set_pin_code_cellular_0", R.layout.d_set_pin_code_cellular);
    layoutIdsByName.put("layout/d_setup_biometric_0", R.layout.d_setup_biometric);
    layoutIdsByName.put("layout/d_sharing_folder_creation_0", R.layout.d_sharing_folder_creation);
    layoutIdsByName.put("layout/d_show_all_logins_0", R.layout.d_show_all_logins);
    layoutIdsByName.put("layout/d_show_pdf_0", R.layout.d_show_pdf);
    layoutIdsByName.put("layout/d_ssl_error_0", R.layout.d_ssl_error);
    layoutIdsByName.put("layout/d_start_page_native_menu_0", R.layout.d_start_page_native_menu);
    layoutIdsByName.put("layout/d_start_restore_password_0", R.layout.d_start_restore_password);
    layoutIdsByName.put("layout/d_stop_shared_folder_0", R.layout.d_stop_shared_folder);
    layoutIdsByName.put("layout/d_translation_language_settings_0", R.layout.d_translation_language_settings);
    layoutIdsByName.put("layout/d_tts_controls_0", R.layout.d_tts_controls);
    layoutIdsByName.put("layout/d_web_page_menu_0", R.layout.d_web_page_menu);
    layoutIdsByName.put("layout/d_zoom_0", R.layout.d_zoom);
    // The dialog_ names follow all the d_ names because of character codes in the sort. In
    // "d_zoom" against "dialog_…", the first characters match and the second ones differ. '_' is
    // 95 and 'i' is 105, so every "d_" name sorts first. The same rule places
    // domain_equiv_edit_fragment and downloads after the dialog_ lines.
    layoutIdsByName.put("layout/dialog_breach_monitoring_add_email_0", R.layout.dialog_breach_monitoring_add_email);
    layoutIdsByName.put("layout/dialog_breach_monitoring_verify_email_0", R.layout.dialog_breach_monitoring_verify_email);
    layoutIdsByName.put("layout/domain_equiv_edit_fragment_0", R.layout.domain_equiv_edit_fragment);
    layoutIdsByName.put("layout/downloads_0", R.layout.downloads);
    // The f_ names begin here. As with every entry, the key's folder is "layout" and its value is
    // the R.layout field of the same layout name. A new f_ entry needs both a new put line and, to
    // keep the table free of resizing, a matching rise in the capacity argument of the map above.
    layoutIdsByName.put("layout/f_about_0", R.layout.f_about);
    layoutIdsByName.put("layout/f_account_deleting_0", R.layout.f_account_deleting);
    layoutIdsByName.put("layout/f_account_settings_0", R.layout.f_account_settings);
    layoutIdsByName.put("layout/f_adblock_list_0", R.layout.f_adblock_list);
    layoutIdsByName.put("layout/f_adblock_whitelist_0", R.layout.f_adblock_whitelist);
    layoutIdsByName.put("layout/f_add_password_to_decrypt_0", R.layout.f_add_password_to_decrypt);
    layoutIdsByName.put("layout/f_autofill_all_files_0", R.layout.f_autofill_all_files);
    layoutIdsByName.put("layout/f_autofill_save_identity_0", R.layout.f_autofill_save_identity);
    layoutIdsByName.put("layout/f_backup_0", R.layout.f_backup);
    layoutIdsByName.put("layout/f_blocked_list_0", R.layout.f_blocked_list);
    layoutIdsByName.put("layout/f_blocked_version_dialog_0", R.layout.f_blocked_version_dialog);
    layoutIdsByName.put("layout/f_breach_mon_0", R.layout.f_breach_mon);
    layoutIdsByName.put("layout/f_breach_mon_by_breach_0", R.layout.f_breach_mon_by_breach);
    layoutIdsByName.put("layout/f_breach_mon_by_email_0", R.layout.f_breach_mon_by_email);
    layoutIdsByName.put("layout/f_choose_server_location_0", R.layout.f_choose_server_location);
    layoutIdsByName.put("layout/f_chrome_autofill_list_0", R.layout.f_chrome_autofill_list);
    layoutIdsByName.put("layout/f_collect_data_0", R.layout.f_collect_data);
    layoutIdsByName.put("layout/f_collecting_result_0", R.layout.f_collecting_result);
    layoutIdsByName.put("layout/f_confirmation_request_0", R.layout.f_confirmation_request);
    layoutIdsByName.put("layout/f_convert_0", R.layout.f_convert);
    layoutIdsByName.put("layout/f_create_account_password_0", R.layout.f_create_account_password);
    layoutIdsByName.put("layout/f_desktop_site_mode_exceptions_0", R.layout.f_desktop_site_mode_exceptions);
    layoutIdsByName.put("layout/f_disclosure_0", R.layout.f_disclosure);
    layoutIdsByName.put("layout/f_download_testator_data_0", R.layout.f_download_testator_data);
    layoutIdsByName.put("layout/f_edit_login_file_0", R.layout.f_edit_login_file);
    layoutIdsByName.put("layout/f_edit_safenote_file_0", R.layout.f_edit_safenote_file);
    layoutIdsByName.put("layout/f_emergency_access_0", R.layout.f_emergency_access);
    layoutIdsByName.put("layout/f_emergency_access_add_contact_0", R.layout.f_emergency_access_add_contact);
    layoutIdsByName.put("layout/f_emergency_access_host_0", R.layout.f_emergency_access_host);
    layoutIdsByName.put("layout/f_emergency_access_restricted_add_contact_0", R.layout.f_emergency_access_restricted_add_contact);
    layoutIdsByName.put("layout/f_emergency_center_host_0", R.layout.f_emergency_center_host);
    layoutIdsByName.put("layout/f_emergency_contact_0", R.layout.f_emergency_contact);
    layoutIdsByName.put("layout/f_emergency_testator_0", R.layout.f_emergency_testator);
    layoutIdsByName.put("layout/f_enter_password_for_credential_0", R.layout.f_enter_password_for_credential);
    layoutIdsByName.put("layout/f_expired_account_dialog_0", R.layout.f_expired_account_dialog);
    layoutIdsByName.put("layout/f_family_purchase_notification_0", R.layout.f_family_purchase_notification);
    layoutIdsByName.put("layout/f_file_diff_0", R.layout.f_file_diff);
    layoutIdsByName.put("layout/f_files_item_0", R.layout.f_files_item);
    layoutIdsByName.put("layout/f_fill_from_identity_tab_0", R.layout.f_fill_from_identity_tab);
    layoutIdsByName.put("layout/f_fill_from_login_tab_0", R.layout.f_fill_from_login_tab);
    layoutIdsByName.put("layout/f_handle_duplicates_0", R.layout.f_handle_duplicates);
    layoutIdsByName.put("layout/f_help_0", R.layout.f_help);
    layoutIdsByName.put("layout/f_identity_0", R.layout.f_identity);
    layoutIdsByName.put("layout/f_identity_edit_instance_0", R.layout.f_identity_edit_instance);
    // This is the third layout listed under both folders. Both keys map to
    // R.layout.f_identity_empty_or_progress, so code that builds the key from either folder name
    // gets one and the same id. Removing either line would leave the other folder's key unmatched,
    // and that get would return null.
    layoutIdsByName.put("layout-sw600dp/f_identity_empty_or_progress_0", R.layout.f_identity_empty_or_progress);
    layoutIdsByName.put("layout/f_identity_empty_or_progress_0", R.layout.f_identity_empty_or_progress);
    layoutIdsByName.put("layout/f_identity_flow_phone_landscape_0", R.layout.f_identity_flow_phone_landscape);
    layoutIdsByName.put("layout/f_identity_instance_0", R.layout.f_identity_instance);
    layoutIdsByName.put("layout/f_import_success_0", R.layout.f_import_success);
    layoutIdsByName.put("layout/f_item_list_0", R.layout.f_item_list);
    layoutIdsByName.put("layout/f_lock_password_0", R.layout.f_lock_password);
    layoutIdsByName.put("layout/f_lock_pin_0", R.layout.f_lock_pin);
    layoutIdsByName.put("layout/f_login_file_0", R.layout.f_login_file);
    layoutIdsByName.put("layout/f_modified_file_0", R.layout.f_modified_file);
    // The "_0" suffix is added after the whole layout name, even when the name already ends in a
    // digit. So f_new_login2 gives "layout/f_new_login2_0", and f_onboarding_viewpager2 gives
    // "layout/f_onboarding_viewpager2_0". A key is never formed by replacing a trailing digit, and
    // the digit before the suffix stays part of the name.
    layoutIdsByName.put("layout/f_new_login2_0", R.layout.f_new_login2);
    layoutIdsByName.put("layout/f_new_start_page_0", R.layout.f_new_start_page);
    layoutIdsByName.put("layout/f_new_ticket_0", R.layout.f_new_ticket);
    layoutIdsByName.put("layout/f_not_decrypt_data_recrypt_0", R.layout.f_not_decrypt_data_recrypt);
    layoutIdsByName.put("layout/f_onboarding_container_0", R.layout.f_onboarding_container);
    layoutIdsByName.put("layout/f_onboarding_viewpager2_0", R.layout.f_onboarding_viewpager2);
    layoutIdsByName.put("layout/f_passkey_all_0", R.layout.f_passkey_all);
    layoutIdsByName.put("layout/f_password_generator_0", R.layout.f_password_generator);
    layoutIdsByName.put("layout/f_pinned_list_0", R.layout.f_pinned_list);
    layoutIdsByName.put("layout/f_purchas_notification_0", R.layout.f_purchas_notification);
    layoutIdsByName.put("layout/f_registration_congratulations_0", R.layout.f_registration_congratulations);
    layoutIdsByName.put("layout/f_reorder_home_icons_0", R.layout.f_reorder_home_icons);
    layoutIdsByName.put("layout/f_restore_backup_identity_0", R.layout.f_restore_backup_identity);
    layoutIdsByName.put("layout/f_restore_backup_safenote_file_0", R.layout.f_restore_backup_safenote_file);
    layoutIdsByName.put("layout/f_restore_baclup_login_file_0", R.layout.f_restore_baclup_login_file);
    layoutIdsByName.put("layout/f_safenote_file_0", R.layout.f_safenote_file);
    layoutIdsByName.put("layout/f_scan_by_nfc_0", R.layout.f_scan_by_nfc);
    layoutIdsByName.put("layout/f_search_0", R.layout.f_search);
    layoutIdsByName.put("layout/f_section_list_0", R.layout.f_section_list);
    layoutIdsByName.put("layout/f_security_center_all_tab_0", R.layout.f_security_center_all_tab);
    layoutIdsByName.put("layout/f_security_center_fragment_0", R.layout.f_security_center_fragment);
    layoutIdsByName.put("layout/f_select_import_folder_0", R.layout.f_select_import_folder);
    // Here the default-folder key is put before the sw600dp key, the reverse of the other four
    // pairs. Since the keys differ, both entries stay in the map and both return
    // R.layout.f_select_import_folder.
    layoutIdsByName.put("layout-sw600dp/f_select_import_folder_0", R.layout.f_select_import_folder);
    layoutIdsByName.put("layout/f_set_account_password_0", R.layout.f_set_account_password);
    layoutIdsByName.put("layout/f_set_email_recrypt_0", R.layout.f_set_email_recrypt);
    layoutIdsByName.put("layout/f_set_password_recrypt_0", R.layout.f_set_password_recrypt);
    layoutIdsByName.put("layout/f_sharing_center_0", R.layout.f_sharing_center);
    layoutIdsByName.put("layout/f_sharing_center_slide_0", R.layout.f_sharing_center_slide);
    layoutIdsByName.put("layout/f_sharing_file_0", R.layout.f_sharing_file);
    layoutIdsByName.put("layout/f_show_backups_0", R.layout.f_show_backups);
    // This is the fifth and last pair listed under both folders. After these lines the map has 325
    // keys in all, and five R.layout fields each appear as the value of two keys.
    layoutIdsByName.put("layout-sw600dp/f_start_page_0", R.layout.f_start_page);
    layoutIdsByName.put("layout/f_start_page_0", R.layout.f_start_page);
    layoutIdsByName.put("layout/f_start_page_host_0", R.layout.f_start_page_host);
    layoutIdsByName.put("layout/f_summary_bottom_sheet_0", R.layout.f_summary_bottom_sheet);
    layoutIdsByName.put("layout/f_sync_0", R.layout.f_sync);
    layoutIdsByName.put("layout/f_sync_confirm_0", R.layout.f_sync_confirm);
    layoutIdsByName.put("layout/f_tab_host_0", R.layout.f_tab_host);
    layoutIdsByName.put("layout/f_tab_select_0", R.layout.f_tab_select);
    layoutIdsByName.put("layout/f_totp_import_log_0", R.layout.f_totp_import_log);
    layoutIdsByName.put("layout/f_totp_manager_0", R.layout.f_totp_manager);
    layoutIdsByName.put("layout/f_unlock_roboform_by_wizard_0", R.layout.f_unlock_roboform_by_wizard);
    // The names without a single-letter prefix fall between the f_ and v_ groups because the list
    // sorts on the whole name. "f_unlock_roboform_by_wizard" comes before "history_common_item"
    // since 'f' (102) is less than 'h' (104). Likewise "save_safenote_dialog" comes before
    // "v_adblock_list_item" since 's' is less than 'v'.
    layoutIdsByName.put("layout/history_common_item_0", R.layout.history_common_item);
    layoutIdsByName.put("layout/log_files_0", R.layout.log_files);
    layoutIdsByName.put("layout/master_password_0", R.layout.master_password);
    layoutIdsByName.put("layout/matching_listable_item_0", R.layout.matching_listable_item);
    layoutIdsByName.put("layout/menu_button_tabs_select_0", R.layout.menu_button_tabs_select);
    layoutIdsByName.put("layout/read_log_0", R.layout.read_log);
    layoutIdsByName.put("layout/rfaccessactivity_0", R.layout.rfaccessactivity);
    layoutIdsByName.put("layout/save_safenote_dialog_0", R.layout.save_safenote_dialog);
    // The v_ names start here and fill most of the rest of the table. Like every other line, each
    // adds one key built as "layout/" plus the layout name plus "_0" and maps it to the R.layout
    // field of that name.
    layoutIdsByName.put("layout/v_adblock_list_item_0", R.layout.v_adblock_list_item);
    layoutIdsByName.put("layout/v_autofill_all_files_item_0", R.layout.v_autofill_all_files_item);
    layoutIdsByName.put("layout/v_autofill_person_card_item_0", R.layout.v_autofill_person_card_item);
    layoutIdsByName.put("layout/v_autofill_save_identity_item_0", R.layout.v_autofill_save_identity_item);
    layoutIdsByName.put("layout/v_autofill_select_file_field_0", R.layout.v_autofill_select_file_field);
    layoutIdsByName.put("layout/v_autofill_select_file_field_totp_0", R.layout.v_autofill_select_file_field_totp);
    layoutIdsByName.put("layout/v_autosave_0", R.layout.v_autosave);
    layoutIdsByName.put("layout/v_backup_0", R.layout.v_backup);
    layoutIdsByName.put("layout/v_backup_item_0", R.layout.v_backup_item);
    layoutIdsByName.put("layout/v_block_autosave_0", R.layout.v_block_autosave);
    layoutIdsByName.put("layout/v_blocked_item_0", R.layout.v_blocked_item);
    layoutIdsByName.put("layout/v_blocked_section_0", R.layout.v_blocked_section);
    layoutIdsByName.put("layout/v_breach_mon_breach_label_0", R.layout.v_breach_mon_breach_label);
    layoutIdsByName.put("layout/v_breach_mon_by_breach_list_item_0", R.layout.v_breach_mon_by_breach_list_item);
    layoutIdsByName.put("layout/v_breach_mon_by_email_list_item_0", R.layout.v_breach_mon_by_email_list_item);
    layoutIdsByName.put("layout/v_breach_mon_emails_list_item_0", R.layout.v_breach_mon_emails_list_item);
    layoutIdsByName.put("layout/v_browser_0", R.layout.v_browser);
    layoutIdsByName.put("layout/v_category_item_0", R.layout.v_category_item);
    layoutIdsByName.put("layout/v_char_item_0", R.layout.v_char_item);
    layoutIdsByName.put("layout/v_checked_text_view_0", R.layout.v_checked_text_view);
    layoutIdsByName.put("layout/v_choose_identity_for_save_item_0", R.layout.v_choose_identity_for_save_item);
    layoutIdsByName.put("layout/v_chrome_autofill_list_item_0", R.layout.v_chrome_autofill_list_item);
    layoutIdsByName.put("layout/v_company_confirmation_item_0", R.layout.v_company_confirmation_item);
    layoutIdsByName.put("layout/v_create_identity_instance_item_0", R.layout.v_create_identity_instance_item);
    layoutIdsByName.put("layout/v_create_new_start_page_condensed_item_0", R.layout.v_create_new_start_page_condensed_item);
    layoutIdsByName.put("layout/v_create_new_start_page_grid_item_0", R.layout.v_create_new_start_page_grid_item);
    layoutIdsByName.put("layout/v_create_new_start_page_list_item_0", R.layout.v_create_new_start_page_list_item);
    layoutIdsByName.put("layout/v_create_new_start_page_tablet_item_0", R.layout.v_create_new_start_page_tablet_item);
    layoutIdsByName.put("layout/v_create_new_start_page_tablet_small_item_0", R.layout.v_create_new_start_page_tablet_small_item);
    layoutIdsByName.put("layout/v_date_picker_0", R.layout.v_date_picker);
    layoutIdsByName.put("layout/v_delete_duplicate_item_0", R.layout.v_delete_duplicate_item);
    layoutIdsByName.put("layout/v_dropdown_item_0", R.layout.v_dropdown_item);
    layoutIdsByName.put("layout/v_duplicate_item_0", R.layout.v_duplicate_item);
    layoutIdsByName.put("layout/v_edit_file_folder_item_0", R.layout.v_edit_file_folder_item);
    layoutIdsByName.put("layout/v_edit_file_icon_item_0", R.layout.v_edit_file_icon_item);
    layoutIdsByName.put("layout/v_edit_file_note_item_0", R.layout.v_edit_file_note_item);
    layoutIdsByName.put("layout/v_edit_login_checkbox_item_0", R.layout.v_edit_login_checkbox_item);
    layoutIdsByName.put("layout/v_edit_login_password_item_0", R.layout.v_edit_login_password_item);
    layoutIdsByName.put("layout/v_edit_passkey_item_0", R.layout.v_edit_passkey_item);
    layoutIdsByName.put("layout/v_edit_verification_item_0", R.layout.v_edit_verification_item);
    layoutIdsByName.put("layout/v_elevation_toolbar_0", R.layout.v_elevation_toolbar);
    layoutIdsByName.put("layout/v_emergency_company_contact_0", R.layout.v_emergency_company_contact);
    layoutIdsByName.put("layout/v_emergency_confirmation_item_0", R.layout.v_emergency_confirmation_item);
    layoutIdsByName.put("layout/v_emergency_download_item_0", R.layout.v_emergency_download_item);
    layoutIdsByName.put("layout/v_emergency_item_0", R.layout.v_emergency_item);
    layoutIdsByName.put("layout/v_expired_account_list_element_0", R.layout.v_expired_account_list_element);
    layoutIdsByName.put("layout/v_external_file_item_0", R.layout.v_external_file_item);
    layoutIdsByName.put("layout/v_feature_item_0", R.layout.v_feature_item);
    layoutIdsByName.put("layout/v_field_diff_0", R.layout.v_field_diff);
    layoutIdsByName.put("layout/v_file_recipient_list_item_0", R.layout.v_file_recipient_list_item);
    layoutIdsByName.put("layout/v_fill_form_icon_0", R.layout.v_fill_form_icon);
    layoutIdsByName.put("layout/v_fill_form_identity_empty_layout_0", R.layout.v_fill_form_identity_empty_layout);
    layoutIdsByName.put("layout/v_fill_instance_item_0", R.layout.v_fill_instance_item);
    layoutIdsByName.put("layout/v_find_on_page_0", R.layout.v_find_on_page);
    layoutIdsByName.put("layout/v_help_item_0", R.layout.v_help_item);
    layoutIdsByName.put("layout/v_icon_with_text_0", R.layout.v_icon_with_text);
    layoutIdsByName.put("layout/v_identity_breached_item_0", R.layout.v_identity_breached_item);
    layoutIdsByName.put("layout/v_identity_country_0", R.layout.v_identity_country);
    layoutIdsByName.put("layout/v_identity_credit_card_item_with_view_0", R.layout.v_identity_credit_card_item_with_view);
    layoutIdsByName.put("layout/v_identity_edit_date_picker_item_0", R.layout.v_identity_edit_date_picker_item);
    layoutIdsByName.put("layout/v_identity_field_item_0", R.layout.v_identity_field_item);
    layoutIdsByName.put("layout/v_identity_group_item_tablet_0", R.layout.v_identity_group_item_tablet);
    layoutIdsByName.put("layout/v_identity_item_0", R.layout.v_identity_item);
    layoutIdsByName.put("layout/v_identity_multiply_instance_item_0", R.layout.v_identity_multiply_instance_item);
    layoutIdsByName.put("layout/v_identity_request_password_0", R.layout.v_identity_request_password);
    layoutIdsByName.put("layout/v_identity_select_editable_field_item_0", R.layout.v_identity_select_editable_field_item);
    layoutIdsByName.put("layout/v_identity_single_instance_item_0", R.layout.v_identity_single_instance_item);
    layoutIdsByName.put("layout/v_identity_single_instance_item_tablet_0", R.layout.v_identity_single_instance_item_tablet);
    // The key keeps the layout name exactly as the R field spells it, and so does the next line
    // for its own name. If one of these keys is changed to any other spelling, the lookup no
    // longer matches and returns null, even though the id on the right is unchanged.
    layoutIdsByName.put("layout/v_import_tutirial_view_pager_0", R.layout.v_import_tutirial_view_pager);
    layoutIdsByName.put("layout/v_import_tutorial_recycler_0", R.layout.v_import_tutorial_recycler);
    layoutIdsByName.put("layout/v_instance_diff_0", R.layout.v_instance_diff);
    layoutIdsByName.put("layout/v_list_item_adblock_whitelist_0", R.layout.v_list_item_adblock_whitelist);
    layoutIdsByName.put("layout/v_list_item_desktop_site_mode_exception_0", R.layout.v_list_item_desktop_site_mode_exception);
    layoutIdsByName.put("layout/v_login_breached_item_0", R.layout.v_login_breached_item);
    layoutIdsByName.put("layout/v_login_checkbox_item_0", R.layout.v_login_checkbox_item);
    layoutIdsByName.put("layout/v_login_compromised_item_0", R.layout.v_login_compromised_item);
    layoutIdsByName.put("layout/v_login_icon_item_0", R.layout.v_login_icon_item);
    layoutIdsByName.put("layout/v_login_note_item_0", R.layout.v_login_note_item);
    layoutIdsByName.put("layout/v_login_passkey_item_0", R.layout.v_login_passkey_item);
    layoutIdsByName.put("layout/v_login_verification_item_0", R.layout.v_login_verification_item);
    layoutIdsByName.put("layout/v_matching_item_0", R.layout.v_matching_item);
    layoutIdsByName.put("layout/v_note_diff_0", R.layout.v_note_diff);
    layoutIdsByName.put("layout/v_passkey_all_item_0", R.layout.v_passkey_all_item);
    layoutIdsByName.put("layout/v_passkey_title_0", R.layout.v_passkey_title);
    layoutIdsByName.put("layout/v_password_generator_0", R.layout.v_password_generator);
    layoutIdsByName.put("layout/v_password_generator_with_words_0", R.layout.v_password_generator_with_words);
    layoutIdsByName.put("layout/v_password_history_item_0", R.layout.v_password_history_item);
    layoutIdsByName.put("layout/v_pin_code_keyboard_0", R.layout.v_pin_code_keyboard);
    layoutIdsByName.put("layout/v_purchase_item_0", R.layout.v_purchase_item);
    layoutIdsByName.put("layout/v_recipient_list_item_0", R.layout.v_recipient_list_item);
    layoutIdsByName.put("layout/v_sale_purchase_item_0", R.layout.v_sale_purchase_item);
    layoutIdsByName.put("layout/v_search_view_0", R.layout.v_search_view);
    layoutIdsByName.put("layout/v_section_divider_0", R.layout.v_section_divider);
    layoutIdsByName.put("layout/v_secure_master_password_0", R.layout.v_secure_master_password);
    layoutIdsByName.put("layout/v_secure_pin_0", R.layout.v_secure_pin);
    layoutIdsByName.put("layout/v_security_center_chart_0", R.layout.v_security_center_chart);
    layoutIdsByName.put("layout/v_security_center_duplicate_header_0", R.layout.v_security_center_duplicate_header);
    layoutIdsByName.put("layout/v_security_center_duplicate_item_0", R.layout.v_security_center_duplicate_item);
    layoutIdsByName.put("layout/v_security_center_empty_0", R.layout.v_security_center_empty);
    layoutIdsByName.put("layout/v_security_center_item_0", R.layout.v_security_center_item);
    layoutIdsByName.put("layout/v_security_center_reused_item_0", R.layout.v_security_center_reused_item);
    layoutIdsByName.put("layout/v_security_center_reused_item_header_0", R.layout.v_security_center_reused_item_header);
    layoutIdsByName.put("layout/v_select_folder_item_0", R.layout.v_select_folder_item);
    layoutIdsByName.put("layout/v_select_identity_button_item_0", R.layout.v_select_identity_button_item);
    layoutIdsByName.put("layout/v_select_identity_item_0", R.layout.v_select_identity_item);
    layoutIdsByName.put("layout/v_select_identity_text_item_0", R.layout.v_select_identity_text_item);
    layoutIdsByName.put("layout/v_separator_0", R.layout.v_separator);
    layoutIdsByName.put("layout/v_set_pin_code_cellular_default_0", R.layout.v_set_pin_code_cellular_default);
    layoutIdsByName.put("layout/v_settings_description_0", R.layout.v_settings_description);
    layoutIdsByName.put("layout/v_settings_one_text_0", R.layout.v_settings_one_text);
    layoutIdsByName.put("layout/v_settings_one_text_with_description_0", R.layout.v_settings_one_text_with_description);
    layoutIdsByName.put("layout/v_settings_one_text_with_description_on_right_0", R.layout.v_settings_one_text_with_description_on_right);
    layoutIdsByName.put("layout/v_settings_subtitle_driver_0", R.layout.v_settings_subtitle_driver);
    layoutIdsByName.put("layout/v_settings_switcher_item_0", R.layout.v_settings_switcher_item);
    layoutIdsByName.put("layout/v_settings_switcher_item_with_description_0", R.layout.v_settings_switcher_item_with_description);
    layoutIdsByName.put("layout/v_shared_confirmation_item_0", R.layout.v_shared_confirmation_item);
    layoutIdsByName.put("layout/v_sharing_center_file_0", R.layout.v_sharing_center_file);
    layoutIdsByName.put("layout/v_sharing_file_info_0", R.layout.v_sharing_file_info);
    layoutIdsByName.put("layout/v_sharing_folder_info_0", R.layout.v_sharing_folder_info);
    layoutIdsByName.put("layout/v_start_page_condensed_item_0", R.layout.v_start_page_condensed_item);
    layoutIdsByName.put("layout/v_start_page_feature_recycler_0", R.layout.v_start_page_feature_recycler);
    layoutIdsByName.put("layout/v_start_page_grid_item_0", R.layout.v_start_page_grid_item);
    layoutIdsByName.put("layout/v_start_page_list_item_0", R.layout.v_start_page_list_item);
    layoutIdsByName.put("layout/v_start_page_native_menu_action_0", R.layout.v_start_page_native_menu_action);
    layoutIdsByName.put("layout/v_start_page_native_menu_divider_0", R.layout.v_start_page_native_menu_divider);
    layoutIdsByName.put("layout/v_start_page_native_menu_header_0", R.layout.v_start_page_native_menu_header);
    layoutIdsByName.put("layout/v_start_page_native_menu_row_0", R.layout.v_start_page_native_menu_row);
    layoutIdsByName.put("layout/v_start_page_tablet_item_0", R.layout.v_start_page_tablet_item);
    layoutIdsByName.put("layout/v_start_page_tablet_small_item_0", R.layout.v_start_page_tablet_small_item);
    layoutIdsByName.put("layout/v_subcategory_title_0", R.layout.v_subcategory_title);
    layoutIdsByName.put("layout/v_sync_diff_item_0", R.layout.v_sync_diff_item);
    layoutIdsByName.put("layout/v_tab_preview_0", R.layout.v_tab_preview);
    layoutIdsByName.put("layout/v_templates_header_item_0", R.layout.v_templates_header_item);
    layoutIdsByName.put("layout/v_text_with_radio_button_0", R.layout.v_text_with_radio_button);
    layoutIdsByName.put("layout/v_toolbar_0", R.layout.v_toolbar);
    layoutIdsByName.put("layout/v_tools_totp_item_0", R.layout.v_tools_totp_item);
    layoutIdsByName.put("layout/v_totp_manager_0", R.layout.v_totp_manager);
    layoutIdsByName.put("layout/v_totp_manager_empty_0", R.layout.v_totp_manager_empty);
    layoutIdsByName.put("layout/v_totp_matching_0", R.layout.v_totp_matching);
    layoutIdsByName.put("layout/v_tts_snackbar_0", R.layout.v_tts_snackbar);
    // This last entry comes after every v_ name because '_' (95) is less than 'e' (101) in "v_"
    // against "ve". When this put returns, the static block ends and class initialization is
    // complete. From then on the map holds exactly the 325 keys listed, until some other code
    // writes to the public mutable map.
    layoutIdsByName.put("layout/vertical_list_layout_0", R.layout.vertical_list_layout);
  }
}
