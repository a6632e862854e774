/*
 * Holds a flat table of named int values as public static fields of an abstract class, with no
 * methods or logic, so every value is read statically by field name. The fields are not final and
 * so are not compile-time constants: each read fetches the current value at run time, none can
 * serve as a switch case label, and an assignment made anywhere changes what every later reader
 * sees. Up to radiobutton_item the values rise in declaration order with gaps, and the last five
 * fields fall below all of them, so no two fields share a value.
 */
package unnamed;

/**
 * Being abstract, the class cannot be created with new, and a subclass would only be another route
 * to these same static fields.
 */
public abstract class LayoutIds {
    /**
     * The first 14 fields take consecutive values from 2131558400 to 2131558413, so each equals
     * 2131558400 plus its zero-based position: a_lock, tenth in the run, is 2131558400 + 9 =
     * 2131558409.
     */
    public static int a_account_suspended = 2131558400;
    public static int a_autofill_all_files = 2131558401;
    public static int a_autofill_save = 2131558402;
    public static int a_edit_instance = 2131558403;
    public static int a_fragment_container = 2131558404;
    public static int a_fragment_container_with_toolbar_and_error = 2131558405;
    public static int a_frame_layout = 2131558406;
    public static int a_identity = 2131558407;
    public static int a_import_from_csv = 2131558408;
    public static int a_lock = 2131558409;
    public static int a_main = 2131558410;
    public static int a_native_warning = 2131558411;
    public static int a_settings = 2131558412;
    public static int a_starter = 2131558413;
    /**
     * The run breaks here: no field holds the 19 values between 2131558413 and 2131558433, and
     * this field stands alone before a jump of 10 to 2131558443.
     */
    public static int abc_popup_menu_item_layout = 2131558433;
    /**
     * This field and the three below form the consecutive run 2131558443 to 2131558446.
     */
    public static int accessibility_progress = 2131558443;
    public static int activity_empty = 2131558444;
    public static int activity_qrscanner = 2131558445;
    public static int activity_tools_host = 2131558446;
    /**
     * After 7 unused values, these three take 2131558454 to 2131558456.
     */
    public static int browser_empty_view_history_common_item = 2131558454;
    public static int browser_history_fragment = 2131558455;
    public static int confirm_shared_item = 2131558456;
    /**
     * Skipping 2131558457 and 2131558458, the 65 fields from here to d_zoom fill 2131558459 to
     * 2131558523 without a gap, so d_zoom, the 65th, is 2131558459 + 64.
     */
    public static int d_adblock_whitelist_edit = 2131558459;
    public static int d_advanced_settings = 2131558460;
    public static int d_autofill_select_file_field = 2131558461;
    public static int d_backup = 2131558462;
    public static int d_base_main = 2131558463;
    public static int d_blocked_list = 2131558464;
    public static int d_change_account = 2131558465;
    public static int d_change_identity_country = 2131558466;
    public static int d_change_permissions = 2131558467;
    public static int d_choose_identity_for_save = 2131558468;
    public static int d_choose_server_location = 2131558469;
    public static int d_clear_browser_data = 2131558470;
    public static int d_create_folder = 2131558471;
    public static int d_create_identity = 2131558472;
    public static int d_desktop_site_mode_exception = 2131558473;
    public static int d_edit_value = 2131558474;
    public static int d_emergnecy_purchase = 2131558475;
    public static int d_enjoy = 2131558476;
    public static int d_enter_password_for_backup = 2131558477;
    public static int d_enter_secret_key = 2131558478;
    public static int d_external_all_files = 2131558479;
    public static int d_external_choose_matching = 2131558480;
    public static int d_external_fill_by_copy = 2131558481;
    public static int d_external_master_password = 2131558482;
    public static int d_file_item_context_menu = 2131558483;
    public static int d_fill = 2131558484;
    public static int d_fullscreen_base_layout = 2131558485;
    public static int d_http_auth = 2131558486;
    public static int d_import_tutorial = 2131558487;
    public static int d_input_value = 2131558488;
    public static int d_overwrite_file = 2131558489;
    public static int d_passkey_sing_in_options = 2131558490;
    public static int d_password_generator = 2131558491;
    public static int d_password_generator_history = 2131558492;
    public static int d_pick_password_length = 2131558493;
    public static int d_progress = 2131558494;
    public static int d_purchase_in_process = 2131558495;
    public static int d_reader_mode_typography = 2131558496;
    public static int d_reader_quick_actions = 2131558497;
    public static int d_register_biometric = 2131558498;
    public static int d_remove_all_data = 2131558499;
    public static int d_rename_file = 2131558500;
    public static int d_sale = 2131558501;
    public static int d_save_passcard = 2131558502;
    public static int d_save_totp = 2131558503;
    public static int d_search_settings = 2131558504;
    public static int d_select_identity = 2131558505;
    public static int d_select_lock_on_exit_action = 2131558506;
    public static int d_select_passcard_all = 2131558507;
    public static int d_select_subscription = 2131558508;
    public static int d_send_rfapi = 2131558509;
    public static int d_set_pin_code_cellular = 2131558510;
    public static int d_setup_biometric = 2131558511;
    public static int d_sharing_folder_creation = 2131558512;
    public static int d_sharing_purchase = 2131558513;
    public static int d_show_all_logins = 2131558514;
    public static int d_show_pdf = 2131558515;
    public static int d_ssl_error = 2131558516;
    public static int d_start_page_native_menu = 2131558517;
    public static int d_start_restore_password = 2131558518;
    public static int d_stop_shared_folder = 2131558519;
    public static int d_translation_language_settings = 2131558520;
    public static int d_tts_controls = 2131558521;
    public static int d_web_page_menu = 2131558522;
    public static int d_zoom = 2131558523;
    /**
     * Fifteen values are left unused after d_zoom, and these eight fields then run from 2131558539
     * to 2131558546 in order.
     */
    public static int dialog_breach_monitoring_add_email = 2131558539;
    public static int dialog_breach_monitoring_verify_email = 2131558540;
    public static int domain_equiv_edit_fragment = 2131558541;
    public static int domain_equiv_edit_item = 2131558542;
    public static int domain_equiv_fragment = 2131558543;
    public static int domain_equiv_item = 2131558544;
    public static int downloads = 2131558545;
    public static int downloads_list_item = 2131558546;
    /**
     * Skipping only 2131558547, the 93 fields from here to the end of this block take 2131558548
     * to 2131558640, one value each in declaration order.
     */
    public static int f_about = 2131558548;
    public static int f_account_deleting = 2131558549;
    public static int f_account_settings = 2131558550;
    public static int f_adblock_list = 2131558551;
    public static int f_adblock_whitelist = 2131558552;
    public static int f_add_password_to_decrypt = 2131558553;
    public static int f_autofill_all_files = 2131558554;
    public static int f_autofill_save_identity = 2131558555;
    public static int f_backup = 2131558556;
    public static int f_blocked_list = 2131558557;
    public static int f_blocked_version_dialog = 2131558558;
    public static int f_breach_mon = 2131558559;
    public static int f_breach_mon_by_breach = 2131558560;
    public static int f_breach_mon_by_email = 2131558561;
    public static int f_choose_server_location = 2131558562;
    public static int f_chrome_autofill_list = 2131558563;
    public static int f_collect_data = 2131558564;
    public static int f_collecting_result = 2131558565;
    public static int f_confirmation_request = 2131558566;
    public static int f_convert = 2131558567;
    public static int f_create_account_password = 2131558568;
    public static int f_desktop_site_mode_exceptions = 2131558569;
    public static int f_disclosure = 2131558570;
    public static int f_download_testator_data = 2131558571;
    public static int f_edit_login_file = 2131558572;
    public static int f_edit_safenote_file = 2131558573;
    public static int f_emergency_access = 2131558574;
    public static int f_emergency_access_add_contact = 2131558575;
    public static int f_emergency_access_host = 2131558576;
    public static int f_emergency_access_restricted_add_contact = 2131558577;
    public static int f_emergency_center_host = 2131558578;
    public static int f_emergency_contact = 2131558579;
    public static int f_emergency_testator = 2131558580;
    public static int f_enter_password_for_credential = 2131558581;
    public static int f_expired_account_dialog = 2131558582;
    public static int f_family_purchase_notification = 2131558583;
    public static int f_file_diff = 2131558584;
    public static int f_files_item = 2131558585;
    public static int f_fill_from_identity_tab = 2131558586;
    public static int f_fill_from_login_tab = 2131558587;
    public static int f_handle_duplicates = 2131558588;
    public static int f_help = 2131558589;
    public static int f_identity = 2131558590;
    public static int f_identity_edit_instance = 2131558591;
    public static int f_identity_empty_or_progress = 2131558592;
    public static int f_identity_flow_phone_landscape = 2131558593;
    public static int f_identity_instance = 2131558594;
    public static int f_import_success = 2131558595;
    public static int f_item_list = 2131558596;
    public static int f_lock_password = 2131558597;
    public static int f_lock_pin = 2131558598;
    public static int f_login_file = 2131558599;
    public static int f_modified_file = 2131558600;
    public static int f_new_login2 = 2131558601;
    public static int f_new_start_page = 2131558602;
    public static int f_new_ticket = 2131558603;
    public static int f_not_decrypt_data_recrypt = 2131558604;
    public static int f_onboarding_container = 2131558605;
    public static int f_onboarding_viewpager2 = 2131558606;
    public static int f_passkey_all = 2131558607;
    public static int f_password_generator = 2131558608;
    public static int f_pinned_list = 2131558609;
    public static int f_purchas_notification = 2131558610;
    public static int f_registration_congratulations = 2131558611;
    public static int f_reorder_home_icons = 2131558612;
    public static int f_restore_backup_identity = 2131558613;
    public static int f_restore_backup_safenote_file = 2131558614;
    public static int f_restore_baclup_login_file = 2131558615;
    public static int f_safenote_file = 2131558616;
    public static int f_scan_by_nfc = 2131558617;
    public static int f_search = 2131558618;
    public static int f_section_list = 2131558619;
    public static int f_security_center_all_tab = 2131558620;
    public static int f_security_center_fragment = 2131558621;
    public static int f_select_import_folder = 2131558622;
    public static int f_set_account_password = 2131558623;
    public static int f_set_email_recrypt = 2131558624;
    public static int f_set_password_recrypt = 2131558625;
    public static int f_sharing_center = 2131558626;
    public static int f_sharing_center_slide = 2131558627;
    public static int f_sharing_file = 2131558628;
    public static int f_show_backups = 2131558629;
    public static int f_start_page = 2131558630;
    public static int f_start_page_host = 2131558631;
    public static int f_summary_bottom_sheet = 2131558632;
    public static int f_sync = 2131558633;
    public static int f_sync_confirm = 2131558634;
    public static int f_tab_host = 2131558635;
    public static int f_tab_select = 2131558636;
    public static int f_telemetry_charts = 2131558637;
    public static int f_totp_import_log = 2131558638;
    public static int f_totp_manager = 2131558639;
    public static int f_unlock_roboform_by_wizard = 2131558640;
    /**
     * From here to menu_button_tabs_select the values come in short runs split by gaps: 2131558642
     * to 2131558644, then 2131558648 and 2131558649, 2131558652 and 2131558653, 2131558661 and
     * 2131558662, and a single 2131558677.
     */
    public static int history_common_item = 2131558642;
    public static int history_group_item = 2131558643;
    public static int iconified_listable_item = 2131558644;
    public static int item_summary_bullet = 2131558648;
    public static int item_with_action_btn = 2131558649;
    public static int log_file_view = 2131558652;
    public static int log_files = 2131558653;
    public static int master_password = 2131558661;
    public static int matching_listable_item = 2131558662;
    public static int menu_button_tabs_select = 2131558677;
    /**
     * Wider gaps follow: 2131558726 stands alone, then 2131558729 to 2131558731 and 2131558735 to
     * 2131558736 close the short runs.
     */
    public static int progress_dialog = 2131558726;
    public static int read_log = 2131558729;
    public static int rfaccessactivity = 2131558730;
    public static int save_safenote_dialog = 2131558731;
    public static int send_via_email = 2131558735;
    public static int show_contacts_item = 2131558736;
    /**
     * The last long run: the 165 fields from here to webactionbar fill 2131558739 to 2131558903
     * with no gap, so webactionbar is 2131558739 + 164.
     */
    public static int v_action_custom_menu = 2131558739;
    public static int v_adblock_list_item = 2131558740;
    public static int v_autofill_all_files_item = 2131558741;
    public static int v_autofill_person_card_item = 2131558742;
    public static int v_autofill_save_identity_item = 2131558743;
    public static int v_autofill_select_file_field = 2131558744;
    public static int v_autofill_select_file_field_totp = 2131558745;
    public static int v_autofill_service_item = 2131558746;
    public static int v_autosave = 2131558747;
    public static int v_backup = 2131558748;
    public static int v_backup_item = 2131558749;
    public static int v_block_autosave = 2131558750;
    public static int v_blocked_item = 2131558751;
    public static int v_blocked_section = 2131558752;
    public static int v_breach_mon_breach_label = 2131558753;
    public static int v_breach_mon_by_breach_list_item = 2131558754;
    public static int v_breach_mon_by_email_list_item = 2131558755;
    public static int v_breach_mon_emails_list_item = 2131558756;
    public static int v_browser = 2131558757;
    public static int v_category_item = 2131558758;
    public static int v_char_item = 2131558759;
    public static int v_checked_text_view = 2131558760;
    public static int v_choose_identity_for_save_item = 2131558761;
    public static int v_chrome_autofill_list_item = 2131558762;
    public static int v_company_confirmation_item = 2131558763;
    public static int v_create_identity_instance_item = 2131558764;
    public static int v_create_new_start_page_condensed_item = 2131558765;
    public static int v_create_new_start_page_grid_item = 2131558766;
    public static int v_create_new_start_page_list_item = 2131558767;
    public static int v_create_new_start_page_tablet_item = 2131558768;
    public static int v_create_new_start_page_tablet_small_item = 2131558769;
    public static int v_date_picker = 2131558770;
    public static int v_delete_duplicate_item = 2131558771;
    public static int v_dropdown_item = 2131558772;
    public static int v_duplicate_item = 2131558773;
    public static int v_duplicate_option_menu_apply = 2131558774;
    public static int v_edit_file_folder_item = 2131558775;
    public static int v_edit_file_icon_item = 2131558776;
    public static int v_edit_file_note_item = 2131558777;
    public static int v_edit_login_checkbox_item = 2131558778;
    public static int v_edit_login_password_item = 2131558779;
    public static int v_edit_passkey_item = 2131558780;
    public static int v_edit_verification_item = 2131558781;
    public static int v_elevation_toolbar = 2131558782;
    public static int v_emergency_company_contact = 2131558783;
    public static int v_emergency_confirmation_item = 2131558784;
    public static int v_emergency_download_item = 2131558785;
    public static int v_emergency_item = 2131558786;
    public static int v_expired_account_list_element = 2131558787;
    public static int v_external_drop = 2131558788;
    public static int v_external_drop_area = 2131558789;
    public static int v_external_file_item = 2131558790;
    public static int v_external_rf_button = 2131558791;
    public static int v_feature_item = 2131558792;
    public static int v_field_diff = 2131558793;
    public static int v_file_recipient_list_item = 2131558794;
    public static int v_fill_form_icon = 2131558795;
    public static int v_fill_form_identity_empty_layout = 2131558796;
    public static int v_fill_instance_item = 2131558797;
    public static int v_find_on_page = 2131558798;
    public static int v_gone_view = 2131558799;
    public static int v_help_item = 2131558800;
    public static int v_horizontal_divider = 2131558801;
    public static int v_icon_with_text = 2131558802;
    public static int v_identity_breached_item = 2131558803;
    public static int v_identity_country = 2131558804;
    public static int v_identity_create_instance_dialog = 2131558805;
    public static int v_identity_credit_card_item_with_view = 2131558806;
    public static int v_identity_edit_date_picker_item = 2131558807;
    public static int v_identity_edit_multiline_item = 2131558808;
    public static int v_identity_edit_one_line_item = 2131558809;
    public static int v_identity_field_item = 2131558810;
    public static int v_identity_group_item_tablet = 2131558811;
    public static int v_identity_item = 2131558812;
    public static int v_identity_multiply_instance_item = 2131558813;
    public static int v_identity_request_password = 2131558814;
    public static int v_identity_select_editable_field_item = 2131558815;
    public static int v_identity_single_instance_item = 2131558816;
    public static int v_identity_single_instance_item_tablet = 2131558817;
    public static int v_import_tutirial_view_pager = 2131558818;
    public static int v_import_tutorial_recycler = 2131558819;
    public static int v_instance_diff = 2131558820;
    public static int v_list_item_adblock_whitelist = 2131558821;
    public static int v_list_item_desktop_site_mode_exception = 2131558822;
    public static int v_login_breached_item = 2131558823;
    public static int v_login_checkbox_item = 2131558824;
    public static int v_login_compromised_item = 2131558825;
    public static int v_login_icon_item = 2131558826;
    public static int v_login_note_item = 2131558827;
    public static int v_login_passkey_item = 2131558828;
    public static int v_login_verification_item = 2131558829;
    public static int v_marker = 2131558830;
    public static int v_matching_item = 2131558831;
    public static int v_note_diff = 2131558832;
    public static int v_passkey_all_item = 2131558833;
    public static int v_passkey_title = 2131558834;
    public static int v_password_generator = 2131558835;
    public static int v_password_generator_with_words = 2131558836;
    public static int v_password_history_item = 2131558837;
    public static int v_pin_code_circle = 2131558838;
    public static int v_pin_code_keyboard = 2131558839;
    public static int v_progress = 2131558840;
    public static int v_purchase_item = 2131558841;
    public static int v_recipient_list_item = 2131558842;
    public static int v_safenote_loading_textview = 2131558843;
    public static int v_sale_purchase_item = 2131558844;
    public static int v_search_settings = 2131558845;
    public static int v_search_view = 2131558846;
    public static int v_section_divider = 2131558847;
    public static int v_secure_master_password = 2131558848;
    public static int v_secure_pin = 2131558849;
    public static int v_security_center_chart = 2131558850;
    public static int v_security_center_duplicate_header = 2131558851;
    public static int v_security_center_duplicate_item = 2131558852;
    public static int v_security_center_empty = 2131558853;
    public static int v_security_center_item = 2131558854;
    public static int v_security_center_reused_item = 2131558855;
    public static int v_security_center_reused_item_header = 2131558856;
    public static int v_select_all_menu = 2131558857;
    public static int v_select_folder_item = 2131558858;
    public static int v_select_identity_button_item = 2131558859;
    public static int v_select_identity_item = 2131558860;
    public static int v_select_identity_text_item = 2131558861;
    public static int v_separator = 2131558862;
    public static int v_set_pin_code_cellular_default = 2131558863;
    public static int v_settings_description = 2131558864;
    public static int v_settings_one_text = 2131558865;
    public static int v_settings_one_text_with_description = 2131558866;
    public static int v_settings_one_text_with_description_on_right = 2131558867;
    public static int v_settings_subtitle_driver = 2131558868;
    public static int v_settings_switcher_item = 2131558869;
    public static int v_settings_switcher_item_with_description = 2131558870;
    public static int v_shared_confirmation_item = 2131558871;
    public static int v_sharing_center_file = 2131558872;
    public static int v_sharing_file_info = 2131558873;
    public static int v_sharing_folder_info = 2131558874;
    public static int v_skip_button = 2131558875;
    public static int v_spinner_dropdown_item = 2131558876;
    public static int v_spinner_item = 2131558877;
    public static int v_spinner_title = 2131558878;
    public static int v_start_page_condensed_item = 2131558879;
    public static int v_start_page_feature_recycler = 2131558880;
    public static int v_start_page_grid_item = 2131558881;
    public static int v_start_page_list_item = 2131558882;
    public static int v_start_page_native_menu_action = 2131558883;
    public static int v_start_page_native_menu_divider = 2131558884;
    public static int v_start_page_native_menu_header = 2131558885;
    public static int v_start_page_native_menu_row = 2131558886;
    public static int v_start_page_tablet_item = 2131558887;
    public static int v_start_page_tablet_small_item = 2131558888;
    public static int v_subcategory_title = 2131558889;
    public static int v_sync_diff_item = 2131558890;
    public static int v_tab_preview = 2131558891;
    public static int v_templates_header_item = 2131558892;
    public static int v_text_with_radio_button = 2131558893;
    public static int v_title_toolbar_with_menu = 2131558894;
    public static int v_toolbar = 2131558895;
    public static int v_tools_totp_item = 2131558896;
    public static int v_totp_manager = 2131558897;
    public static int v_totp_manager_empty = 2131558898;
    public static int v_totp_matching = 2131558899;
    public static int v_tts_snackbar = 2131558900;
    public static int vertical_list_layout = 2131558901;
    public static int web_tab = 2131558902;
    public static int webactionbar = 2131558903;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int index_scroll_bar = 2131558906;
    /**
     * index_scroll_bar just above holds 2131558906, three past webactionbar, and this field and
     * the two below continue consecutively to 2131558909, the largest value in the table.
     */
    public static int lens24_fragment_scan_card = 2131558907;
    public static int radiobutton_dialog = 2131558908;
    public static int radiobutton_item = 2131558909;
    /**
     * The ascending order ends here: these five values, from 2131362282 to 2131363482, are each
     * below 2131558400, the smallest value before them, yet they still rise among themselves and
     * so match no other field.
     */
    public static int create_new = 2131362282;
    public static int progress = 2131363082;
    /**
     * recycler_view and recycler_view_whitelist differ by only 2, at 2131363121 and 2131363123.
     */
    public static int recycler_view = 2131363121;
    public static int recycler_view_whitelist = 2131363123;
    public static int text_view_empty = 2131363482;
}
