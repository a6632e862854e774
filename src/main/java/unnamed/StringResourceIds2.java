/*
 * Maps names to int identifiers: each public static field is one entry, there are no methods and
 * nothing is computed, so a caller reads a field such as StringResourceIds2.ok and hands the
 * number on to whatever resolves it. The names run in character-code order, with uppercase letters
 * and the underscore before lowercase letters, except the four entries at the end. The values rise
 * down the table with gaps, so no two fields share a number. No field is final, so values are read
 * at run time rather than inlined, and any code may reassign one.
 */
package unnamed;

/**
 * Declared abstract with no abstract members and no explicit constructor, so new
 * StringResourceIds2() does not compile, though a subclass can still be written. Every member is
 * static, so no instance is ever needed. The fields are not constant expressions, so none can
 * serve as a case label in a switch. They are not volatile either, so a reassignment made in one
 * thread is not guaranteed to be seen by another thread without synchronization.
 */
public abstract class StringResourceIds2 {

    /**
     * At 2131951616 this is the smallest value in the table. The largest is 2131954300 on the
     * final field, a span of 2684. Uppercase P (80) sorts below the underscore (95) and below all
     * lowercase letters, which is why these two names lead the table.
     */
    public static int Push_Notification_Emergency_Description = 2131951616;
    /**
     * One above its neighbour, at 2131951617. It is a different field from the three
     * cm_Push_Notification_ entries, which start at 2131952566. Java names are case-sensitive and
     * exact, so a caller must name the intended field precisely.
     */
    public static int Push_Notification_Sync = 2131951617;

    /**
     * The five fields _1 to _5 hold consecutive values, so _N equals 2131951617 + N. For example,
     * _1 is 2131951618 and _5 is 2131951622. The leading underscore (95) places them after Push_
     * and before every lowercase name.
     */
    public static int _1 = 2131951618;

    public static int _2 = 2131951619;

    public static int _3 = 2131951620;

    public static int _4 = 2131951621;

    public static int _5 = 2131951622;

    /**
     * The three a_downloads_ entries take 2131951623 to 2131951625. They sort ahead of about_
     * because, at the second character, the underscore (95) is below b (98).
     */
    public static int a_downloads_downloaded_count = 2131951623;

    public static int a_downloads_downloading_count = 2131951624;

    public static int a_downloads_progress_mesage = 2131951625;

    /**
     * This entry is 2131951626 and the next is about_caption at 2131951661. No field in this class
     * holds any of the 34 numbers from 2131951627 to 2131951660, so a lookup by one of them
     * matches nothing here.
     */
    public static int a_logs_title = 2131951626;

    /**
     * From this entry at 2131951661 down to analyzing at 2131951735, the values rise by exactly
     * one per field, 75 fields in all, so no number in that stretch is skipped.
     */
    public static int about_caption = 2131951661;

    public static int about_dlg_changelog_btn = 2131951662;

    /**
     * accept (2131951663), accept_family_plan_button (2131951664) and accepted (2131951665) are
     * three separate numbers. accept_ sorts before accepted because the underscore (95) is below d
     * (100).
     */
    public static int accept = 2131951663;

    public static int accept_family_plan_button = 2131951664;

    public static int accepted = 2131951665;

    /**
     * The twelve accessibility_action_ entries take 2131951666 to 2131951677 in name order. As a
     * result, the hide and show entries for a sensitive value are 8 apart (2131951668 and
     * 2131951676), not adjacent, and code that switches between them must name both fields.
     */
    public static int accessibility_action_call_phone = 2131951666;

    public static int accessibility_action_decrease_zoom = 2131951667;

    public static int accessibility_action_hide_sensitive_value = 2131951668;

    public static int accessibility_action_increase_zoom = 2131951669;

    public static int accessibility_action_open_address = 2131951670;

    public static int accessibility_action_open_start_page = 2131951671;

    public static int accessibility_action_pause_reading = 2131951672;

    public static int accessibility_action_resume_reading = 2131951673;

    public static int accessibility_action_search_settings = 2131951674;

    public static int accessibility_action_show_item_details = 2131951675;

    public static int accessibility_action_show_sensitive_value = 2131951676;

    public static int accessibility_action_view_log = 2131951677;

    /**
     * accessibility_button_closetab (2131951678) follows all the accessibility_action_ names
     * because b (98) is above a (97) at the first character where they differ.
     */
    public static int accessibility_button_closetab = 2131951678;

    public static int accessibility_description = 2131951679;

    public static int accessibility_disclosure = 2131951680;

    public static int accessibility_feature_title = 2131951681;

    public static int accessibility_login_page_content = 2131951682;

    public static int accessibility_login_popup_content = 2131951683;

    public static int accessibility_pin_hint = 2131951684;

    public static int accessibility_settings_description = 2131951685;

    public static int accessibility_start_page_web_content = 2131951686;

    /**
     * The two state entries, frozen at 2131951687 and incognito at 2131951688, are distinct
     * numbers. Nothing in this class ties either one to a runtime flag.
     */
    public static int accessibility_state_frozen = 2131951687;

    public static int accessibility_state_incognito = 2131951688;

    public static int accessibility_title = 2131951689;

    public static int accessibility_web_page_content = 2131951690;

    public static int account = 2131951691;

    /**
     * A camelCase name among snake_case ones. accs sorts after acco because s (115) is above o
     * (111), so this entry, at 2131951692, lands right after account.
     */
    public static int accserviceDescription = 2131951692;

    /**
     * The three action_choose_ entries are 2131951693, 2131951694 and 2131951695, in the name
     * order later, never, rate.
     */
    public static int action_choose_later = 2131951693;

    public static int action_choose_never = 2131951694;

    public static int action_choose_rate = 2131951695;

    public static int action_copy = 2131951696;

    public static int action_generate = 2131951697;

    public static int action_lock = 2131951698;

    public static int action_log_in = 2131951699;

    public static int action_log_out = 2131951700;

    public static int action_use_other = 2131951701;

    public static int action_use_our_browser = 2131951702;

    /**
     * activate_license (2131951703) comes before active_tabs (2131951704) because, after the
     * shared activ, a (97) is below e (101).
     */
    public static int activate_license = 2131951703;

    public static int active_tabs = 2131951704;

    /**
     * This camelCase name precedes activity_not_found_exception because S (83) is below the
     * underscore (95), giving 2131951705 and 2131951706. A capital letter inside a name therefore
     * changes where the entry sits and which number it gets.
     */
    public static int activityStartFromBgFailedDialogMiui = 2131951705;

    public static int activity_not_found_exception = 2131951706;

    /**
     * add is 2131951707 and every add_ name follows it, since a string that is a prefix of another
     * sorts first.
     */
    public static int add = 2131951707;

    public static int add_instance_dailog_title = 2131951708;

    public static int add_login = 2131951709;

    public static int add_to_black_list_text = 2131951710;

    public static int add_to_black_list_title = 2131951711;

    public static int add_your_personal_info = 2131951712;

    /**
     * The three addon_tab_ entries run from 2131951713 to 2131951715 in the order contact,
     * identity, matchings.
     */
    public static int addon_tab_contact = 2131951713;

    public static int addon_tab_identity = 2131951714;

    public static int addon_tab_matchings = 2131951715;

    /**
     * advanced (2131951716), advanced_options (2131951717) and advanced_settings (2131951718) show
     * the prefix rule again: the bare name gets the lowest number.
     */
    public static int advanced = 2131951716;

    public static int advanced_options = 2131951717;

    public static int advanced_settings = 2131951718;

    public static int alert_window_request_explain = 2131951719;

    public static int all_identities_and_contacts = 2131951720;

    public static int all_logins = 2131951721;

    /**
     * allow is 2131951722. The three camelCase allowNotification entries (2131951723 to
     * 2131951725) come before allow_bad_certificates (2131951726) because N (78) is below the
     * underscore (95). Among those three, allowNotificationDescription is lowest because D (68) is
     * below s (115).
     */
    public static int allow = 2131951722;

    public static int allowNotificationDescription = 2131951723;

    public static int allowNotificationsChannelPerm = 2131951724;

    public static int allowNotificationsPerm = 2131951725;

    public static int allow_bad_certificates = 2131951726;

    public static int alphabetic_sort_type = 2131951727;

    public static int already_sent = 2131951728;

    /**
     * The six analytics_property_ entries take 2131951729 to 2131951734. Each is only an int, so
     * whatever property name a caller reports is not stored in this class.
     */
    public static int analytics_property_account_state = 2131951729;

    public static int analytics_property_days_since_rfew_subs_expired = 2131951730;

    public static int analytics_property_device_type = 2131951731;

    public static int analytics_property_js_engine = 2131951732;

    public static int analytics_property_rf_business_account = 2131951733;

    public static int analytics_property_rfew_subs_expired = 2131951734;

    /**
     * analyzing ends the unbroken stretch at 2131951735. android_ver is 2131951737, so no field
     * here holds 2131951736.
     */
    public static int analyzing = 2131951735;

    public static int android_ver = 2131951737;

    /**
     * The two animationTransition entries are 2131951742 and 2131951743. The four numbers from
     * 2131951738 to 2131951741 before them belong to no field.
     */
    public static int animationTransitionCardView = 2131951742;

    public static int animationTransitionTextView = 2131951743;

    public static int apk_build_txt = 2131951744;

    /**
     * app_bubble_shortcut_label (2131951745) precedes app_name because b (98) is below n (110).
     */
    public static int app_bubble_shortcut_label = 2131951745;

    /**
     * app_name (2131951746) and its suffixed forms _debug, _one and _us (2131951747 to 2131951749)
     * are four separate numbers. Choosing among them is done by the caller, not by this class.
     */
    public static int app_name = 2131951746;

    public static int app_name_debug = 2131951747;

    public static int app_name_one = 2131951748;

    public static int app_name_us = 2131951749;

    public static int app_will_locked_soon = 2131951750;

    /**
     * are_you_sure is 2131951752 and app_will_locked_soon is 2131951750, so 2131951751 is skipped.
     * From here to the second benefits_ entry at 2131951782, the values again rise one per field,
     * 31 fields in all.
     */
    public static int are_you_sure = 2131951752;

    public static int audit_improve_security_info = 2131951753;

    public static int audit_security_notification_message = 2131951754;

    public static int authentication_failed = 2131951755;

    public static int authentication_to_roboform = 2131951756;

    public static int authorization_expiration_time = 2131951757;

    /**
     * autofill is 2131951758 and the nine autofill_ entries follow at 2131951759 to 2131951767.
     * autofill_sercive_feature_notification (2131951764) sits before autofill_service_installed
     * (2131951765) because, at the fourth letter of that word, c (99) is below v (118).
     */
    public static int autofill = 2131951758;

    public static int autofill_cross_origin_fill_field_for_domain = 2131951759;

    public static int autofill_description = 2131951760;

    public static int autofill_feature_description = 2131951761;

    public static int autofill_feature_notification_title = 2131951762;

    public static int autofill_feature_title = 2131951763;

    public static int autofill_sercive_feature_notification = 2131951764;

    public static int autofill_service_installed = 2131951765;

    public static int autofill_service_not_installed = 2131951766;

    public static int autofill_settings_description = 2131951767;

    /**
     * The autosave group runs from 2131951768 to 2131951772: first the bare name, then the
     * not_now, overwrite, save button and snackbar entries in name order.
     */
    public static int autosave = 2131951768;

    public static int autosave_not_now_button = 2131951769;

    public static int autosave_overwrite_message = 2131951770;

    public static int autosave_save_button = 2131951771;

    public static int autosave_snackbar_message1 = 2131951772;

    /**
     * The two autostartLimitations entries are 2131951773 and 2131951774. The camelCase one comes
     * first because O (79) is below the underscore (95).
     */
    public static int autostartLimitationsOnMiui = 2131951773;

    public static int autostartLimitations_common = 2131951774;

    /**
     * The two autosync_ entries are 2131951775 and 2131951776, just below back at 2131951777.
     */
    public static int autosync_cannot_do_it = 2131951775;

    public static int autosync_detects_shares = 2131951776;

    public static int back = 2131951777;

    public static int backup_now_btn = 2131951778;

    /**
     * Like every field here this is only an int (2131951779). No date or time pattern is stored in
     * this class, so changing the format means changing the text this number leads to, not the
     * number.
     */
    public static int backup_restore_date_time_format = 2131951779;

    public static int backup_with_colon = 2131951780;

    /**
     * The two benefits_ entries, 2131951781 and 2131951782, end the stretch that rose one by one
     * from are_you_sure at 2131951752.
     */
    public static int benefits_of_roboform_everywhere = 2131951781;

    public static int benefits_of_roboform_family_plan = 2131951782;

    /**
     * biometrics_disabled jumps to 2131951900, so no field in this class holds any of the 117
     * numbers from 2131951783 to 2131951899.
     */
    public static int biometrics_disabled = 2131951900;

    public static int black_list_empty = 2131951901;

    public static int block = 2131951902;

    public static int block_autosave_button = 2131951903;

    public static int block_autosave_snackbar_message = 2131951904;

    public static int blocking_domains_empty_message = 2131951905;

    /**
     * bookmarks is 2131951907 and browse_all_login is 2131951913, so 2131951908 to 2131951912 are
     * skipped.
     */
    public static int bookmark_page = 2131951906;

    public static int bookmarks = 2131951907;

    public static int browse_all_login = 2131951913;

    public static int browse_web = 2131951914;

    public static int browser_adblock_description = 2131951915;

    /**
     * The four browser_bridge_mode_ entries run from 2131951916 to 2131951919 in name order.
     * Because browser_bridge_mode_title (2131951918) falls between the mode names, the run cannot
     * be treated as a contiguous list of modes only.
     */
    public static int browser_bridge_mode_isolated_world = 2131951916;

    public static int browser_bridge_mode_legacy_js_interface = 2131951917;

    public static int browser_bridge_mode_title = 2131951918;

    public static int browser_bridge_mode_web_message_listener = 2131951919;

    public static int browser_cant_find_form = 2131951920;

    public static int browser_default_view = 2131951921;

    /**
     * The desktop and mobile entries are not adjacent. browser_desktop_mode_exceptions,
     * browser_desktop_mode_for_page and browser_desktop_site are 2131951922 to 2131951924, while
     * browser_mobile_mode and browser_mobile_site are 2131951930 and 2131951931.
     */
    public static int browser_desktop_mode_exceptions = 2131951922;

    public static int browser_desktop_mode_for_page = 2131951923;

    public static int browser_desktop_site = 2131951924;

    public static int browser_fields_filled = 2131951925;

    public static int browser_form_submitted = 2131951926;

    public static int browser_history = 2131951927;

    public static int browser_history_title = 2131951928;

    public static int browser_load_error = 2131951929;

    public static int browser_mobile_mode = 2131951930;

    public static int browser_mobile_site = 2131951931;

    public static int browser_site_view = 2131951932;

    public static int browsing_history = 2131951933;

    public static int btn_matching_view_all_text = 2131951934;

    /**
     * The ten btn_pin_code_N entries are consecutive, so btn_pin_code_N equals 2131951935 + N for
     * N from 0 to 9; for example, btn_pin_code_7 is 2131951942. The digit in the name matches the
     * offset only because the names sort 0 to 9 and no other name falls between them.
     */
    public static int btn_pin_code_0 = 2131951935;

    public static int btn_pin_code_1 = 2131951936;

    public static int btn_pin_code_2 = 2131951937;

    public static int btn_pin_code_3 = 2131951938;

    public static int btn_pin_code_4 = 2131951939;

    public static int btn_pin_code_5 = 2131951940;

    public static int btn_pin_code_6 = 2131951941;

    public static int btn_pin_code_7 = 2131951942;

    public static int btn_pin_code_8 = 2131951943;

    public static int btn_pin_code_9 = 2131951944;

    public static int btn_send_log = 2131951945;

    /**
     * The three build_ entries are 2131951946 to 2131951948, right after btn_send_log at
     * 2131951945.
     */
    public static int build_app_name = 2131951946;

    public static int build_date_title = 2131951947;

    public static int build_txt = 2131951948;

    /**
     * button_title_goto, button_title_goto_fill and button_title_login are 2131951949 to
     * 2131951951. The shorter goto name comes before goto_fill by the prefix rule.
     */
    public static int button_title_goto = 2131951949;

    public static int button_title_goto_fill = 2131951950;

    public static int button_title_login = 2131951951;

    /**
     * cached_images_and_files is 2131951955, four above button_title_login, so 2131951952 to
     * 2131951954 are skipped.
     */
    public static int cached_images_and_files = 2131951955;

    /**
     * cancel is 2131951963, and the seven numbers from 2131951956 to 2131951962 before it are
     * skipped.
     */
    public static int cancel = 2131951963;

    public static int cant_access_downloads_folder = 2131951964;

    public static int cant_exclude_all = 2131951965;

    public static int cant_start_download = 2131951966;

    /**
     * The two category_ entries are 2131951967 and 2131951968.
     */
    public static int category_rate_event = 2131951967;

    public static int category_use_passcard = 2131951968;

    public static int change_account = 2131951969;

    public static int change_max_tabs_count_dlg_body = 2131951970;

    public static int change_my_mind = 2131951971;

    public static int change_sp = 2131951972;

    public static int change_view_bottom_sheet_title = 2131951973;

    /**
     * changelog (2131951974), changelog_dlg_title (2131951975) and changelog_url (2131951976) are
     * all ints. No link text is stored in this class.
     */
    public static int changelog = 2131951974;

    public static int changelog_dlg_title = 2131951975;

    public static int changelog_url = 2131951976;

    /**
     * check_current_password_description is 2131951980, with 2131951977 to 2131951979 skipped.
     */
    public static int check_current_password_description = 2131951980;

    public static int check_your_network_connection = 2131951981;

    public static int chips_enter_email_address = 2131951982;

    public static int choose_company_members = 2131951983;

    public static int choose_contacts = 2131951984;

    public static int choose_country_dialog_title = 2131951985;

    public static int choose_new_file_name_dialog_hint = 2131951986;

    public static int choose_new_folder_name_dialog_title = 2131951987;

    public static int choose_sorting = 2131951988;

    public static int chrome_not_found = 2131951989;

    /**
     * clear is 2131951990, and the seven clear_ entries follow at 2131951991 to 2131951997.
     */
    public static int clear = 2131951990;

    public static int clear_all = 2131951991;

    public static int clear_all_dialog_title = 2131951992;

    public static int clear_browsing_data = 2131951993;

    public static int clear_browsing_data_description = 2131951994;

    public static int clear_data = 2131951995;

    public static int clear_history = 2131951996;

    public static int clear_icon_cache = 2131951997;

    /**
     * clickNotificationToClearClipboard is 2131951999, with 2131951998 skipped.
     */
    public static int clickNotificationToClearClipboard = 2131951999;

    /**
     * clipboardCleared1 (2131952000) and clipboardContainsPrivateData (2131952001) precede
     * clipboard_place (2131952002) because C (67) is below the underscore (95).
     */
    public static int clipboardCleared1 = 2131952000;

    public static int clipboardContainsPrivateData = 2131952001;

    public static int clipboard_place = 2131952002;

    /**
     * close and close_all are 2131952003 and 2131952004. The cm_ block starts at 2131952007, so
     * 2131952005 and 2131952006 are skipped.
     */
    public static int close = 2131952003;

    public static int close_all = 2131952004;

    /**
     * This starts the cm_ block, whose 672 fields rise one by one from 2131952007 to
     * cm_useSSOToUnlock at 2131952678 with no number skipped. Inside the block, names with an
     * uppercase letter after cm_ come first, and the four whose next letter is lowercase come
     * last.
     */
    public static int cm_About_NewVersionAvailable_Text = 2131952007;

    /**
     * The nine cm_AccountSetup_ entries take 2131952008 to 2131952016. They sort before
     * cm_Account_Recovery_ because S (83) is below the underscore (95).
     */
    public static int cm_AccountSetup_FullName_FieldCaption2 = 2131952008;

    public static int cm_AccountSetup_GetStarted_Button = 2131952009;

    public static int cm_AccountSetup_MasterPasswordImportance_Warning_Part1 = 2131952010;

    public static int cm_AccountSetup_MasterPasswordImportance_Warning_Part2 = 2131952011;

    /**
     * This entry (2131952012) and its _Part1 and _Part2 forms (2131952013 and 2131952014) are
     * three separate numbers, not a base number plus offsets.
     */
    public static int cm_AccountSetup_PasswordIsEasilyGuessable = 2131952012;

    public static int cm_AccountSetup_PasswordIsEasilyGuessable_Part1 = 2131952013;

    public static int cm_AccountSetup_PasswordIsEasilyGuessable_Part2 = 2131952014;

    public static int cm_AccountSetup_PasswordQualityIndicatorHint_Item_MinLength = 2131952015;

    public static int cm_AccountSetup_PasswordQualityIndicatorHint_Item_MinNonNumChars = 2131952016;

    /**
     * The two cm_Account_Recovery_ entries are 2131952017 and 2131952018.
     */
    public static int cm_Account_Recovery_Hint = 2131952017;

    public static int cm_Account_Recovery_ProcedureDescription = 2131952018;

    public static int cm_Activate_VisitSupportLink_Text = 2131952019;

    /**
     * The five cm_AdminCenter_PoliciesTabView_ entries are 2131952020 to 2131952024 in name order:
     * BlacklistApps, BlacklistDomains, BlockAutoSaveURLs, DomainsAndWebsControls,
     * WhitelistDomains. Bla comes before Blo because a is below o.
     */
    public static int cm_AdminCenter_PoliciesTabView_BlacklistApps = 2131952020;

    public static int cm_AdminCenter_PoliciesTabView_BlacklistDomains = 2131952021;

    public static int cm_AdminCenter_PoliciesTabView_BlockAutoSaveURLs = 2131952022;

    public static int cm_AdminCenter_PoliciesTabView_DomainsAndWebsControls = 2131952023;

    public static int cm_AdminCenter_PoliciesTabView_WhitelistDomains = 2131952024;

    public static int cm_AutoFill_AddIdentityGroup = 2131952025;

    public static int cm_AutoFill_ReportAnIssue_Command_Text = 2131952026;

    /**
     * The time-ago entries pair a singular and a plural form one apart. DayAgo is 2131952028 and
     * DaysAgo is 2131952029; HourAgo is 2131952032 and HoursAgo is 2131952033; Minute, Month, Week
     * and Year follow the same pattern. SecondsAgo (2131952044) has no singular partner, and
     * CreatedJustNow is 2131952027.
     */
    public static int cm_BackupAndRestore_CreatedJustNow_Text = 2131952027;

    public static int cm_BackupAndRestore_DayAgo_Text = 2131952028;

    public static int cm_BackupAndRestore_DaysAgo_Text = 2131952029;

    /**
     * The delete, pin and unpin button entries are 2131952030, 2131952039 and 2131952045. They are
     * not adjacent because other cm_BackupAndRestore_ names, such as the time-ago and Remote ones,
     * sort between them.
     */
    public static int cm_BackupAndRestore_DeleteSelectedButton_Text = 2131952030;

    public static int cm_BackupAndRestore_FeatureNotAvailable_Text = 2131952031;

    public static int cm_BackupAndRestore_HourAgo_Text = 2131952032;

    public static int cm_BackupAndRestore_HoursAgo_Text = 2131952033;

    public static int cm_BackupAndRestore_MinuteAgo_Text = 2131952034;

    public static int cm_BackupAndRestore_MinutesAgo_Text = 2131952035;

    public static int cm_BackupAndRestore_MonthAgo_Text = 2131952036;

    public static int cm_BackupAndRestore_MonthsAgo_Text = 2131952037;

    public static int cm_BackupAndRestore_PersonalDataBackups_Text = 2131952038;

    public static int cm_BackupAndRestore_PinSelectedButton_Text = 2131952039;

    /**
     * The four Remote entries take 2131952040 to 2131952043 in name order: create question, delete
     * warning, pin confirmation, unpin confirmation.
     */
    public static int cm_BackupAndRestore_RemoteCreateQuestion_Text = 2131952040;

    public static int cm_BackupAndRestore_RemoteDeleteWarningMessage_Text2 = 2131952041;

    public static int cm_BackupAndRestore_RemotePinConfirmationMessage_Text = 2131952042;

    public static int cm_BackupAndRestore_RemoteUnpinConfirmationMessage_Text = 2131952043;

    public static int cm_BackupAndRestore_SecondsAgo_Text = 2131952044;

    public static int cm_BackupAndRestore_UnPinSelectedButton_Text = 2131952045;

    public static int cm_BackupAndRestore_WeekAgo_Text = 2131952046;

    public static int cm_BackupAndRestore_WeeksAgo_Text = 2131952047;

    public static int cm_BackupAndRestore_YearAgo_Text = 2131952048;

    public static int cm_BackupAndRestore_YearsAgo_Text = 2131952049;

    /**
     * cm_Backups_Zero (2131952050) sorts after every cm_BackupAndRestore_ name because, after the
     * shared Backup, A (65) is below s (115).
     */
    public static int cm_Backups_Zero = 2131952050;

    /**
     * The two cm_CL_ entries (2131952051 and 2131952052) precede cm_CannotOpenUrl because L (76)
     * is below a (97).
     */
    public static int cm_CL_Country = 2131952051;

    public static int cm_CL_Password_Strength = 2131952052;

    /**
     * cm_CannotOpenUrl (2131952053) is the prefix of cm_CannotOpenUrlForSecurityReasons
     * (2131952054), so it is one lower.
     */
    public static int cm_CannotOpenUrl = 2131952053;

    public static int cm_CannotOpenUrlForSecurityReasons = 2131952054;

    /**
     * The eight cm_CheckRecipientEmail_ reason entries form two sets of four: CreateAccountReason
     * at 2131952055 to 2131952058 and SyncReason at 2131952059 to 2131952062. The same reason in
     * the two sets therefore differs by 4; SendFile, for example, is 2131952056 and 2131952060.
     * The last SyncReason name ends in Sharefolder with a lowercase f, unlike
     * CreateAccountReason_ShareFolder, and callers must spell each one exactly as declared.
     */
    public static int cm_CheckRecipientEmail_CreateAccountReason_EmergencyContact = 2131952055;

    public static int cm_CheckRecipientEmail_CreateAccountReason_SendFile = 2131952056;

    public static int cm_CheckRecipientEmail_CreateAccountReason_ShareFile = 2131952057;

    public static int cm_CheckRecipientEmail_CreateAccountReason_ShareFolder = 2131952058;

    public static int cm_CheckRecipientEmail_SyncReason_EmergencyContact = 2131952059;

    public static int cm_CheckRecipientEmail_SyncReason_SendFile = 2131952060;

    public static int cm_CheckRecipientEmail_SyncReason_ShareFile = 2131952061;

    public static int cm_CheckRecipientEmail_SyncReason_Sharefolder = 2131952062;

    public static int cm_CheckRecipientEmail_Warning = 2131952063;

    /**
     * The cm_Cmd_ entries run from 2131952064 to 2131952085. The ones whose word after cm_Cmd_
     * begins with a lowercase letter come after cm_Cmd_SwitchToSummaryView_Flat (2131952081), at
     * 2131952082 to 2131952085.
     */
    public static int cm_Cmd_Clone_Flat = 2131952064;

    public static int cm_Cmd_Clone_Folder_Prompt = 2131952065;

    public static int cm_Cmd_Contacts_Flat = 2131952066;

    public static int cm_Cmd_ConvertFolderToGroup_Key = 2131952067;

    /**
     * cm_Cmd_DeleteAccount_ConfirmButton, _Flat and _Question are 2131952068 to 2131952070. The
     * cm_DeleteAccount_ entries from 2131952093 onward are a different set.
     */
    public static int cm_Cmd_DeleteAccount_ConfirmButton = 2131952068;

    public static int cm_Cmd_DeleteAccount_Flat = 2131952069;

    public static int cm_Cmd_DeleteAccount_Question = 2131952070;

    public static int cm_Cmd_DeselectAll = 2131952071;

    /**
     * cm_Cmd_ExcludeFromSecurityScore (2131952072) and cm_Cmd_IncludeToSecurityScore (2131952076)
     * are opposite commands 4 apart. Code that toggles between them must name one field or the
     * other.
     */
    public static int cm_Cmd_ExcludeFromSecurityScore = 2131952072;

    public static int cm_Cmd_Help_Flat = 2131952073;

    public static int cm_Cmd_Help_ForgotPassword_Key = 2131952074;

    public static int cm_Cmd_Help_HelpCenter_Flat = 2131952075;

    public static int cm_Cmd_IncludeToSecurityScore = 2131952076;

    public static int cm_Cmd_MayBeLater = 2131952077;

    public static int cm_Cmd_Move_Folder_Prompt = 2131952078;

    public static int cm_Cmd_Paste_Flat = 2131952079;

    public static int cm_Cmd_Retry_Flat = 2131952080;

    public static int cm_Cmd_SwitchToSummaryView_Flat = 2131952081;

    public static int cm_Cmd_iPhone_AddToHomeScreen = 2131952082;

    public static int cm_Cmd_iPhone_Create_Bookmark_Manually = 2131952083;

    public static int cm_Cmd_iPhone_Create_Login_Manually = 2131952084;

    /**
     * The lowercase p (112) puts cm_Cmd_pinForQuickAccess (2131952085) after every cm_Cmd_ name
     * that continues with an uppercase letter and after the ones that continue with i (105).
     */
    public static int cm_Cmd_pinForQuickAccess = 2131952085;

    public static int cm_CompanyInvitationConfirmation_Title = 2131952086;

    public static int cm_Contacts_Cmd_New_Tip = 2131952087;

    /**
     * cm_ConvertBenefit1 to cm_ConvertBenefit3 are 2131952088 to 2131952090, so cm_ConvertBenefitN
     * equals 2131952087 + N. The message entry at 2131952091 comes next because s (115) is above
     * the digits (49 to 51).
     */
    public static int cm_ConvertBenefit1 = 2131952088;

    public static int cm_ConvertBenefit2 = 2131952089;

    public static int cm_ConvertBenefit3 = 2131952090;

    public static int cm_ConvertBenefitsOfRoboform8Message = 2131952091;

    public static int cm_ConvertButton = 2131952092;

    /**
     * cm_DeleteAccount_Message (2131952093) comes first. The eight reason entries take 2131952094
     * to 2131952101 in name order, with Other_Placeholder right after Other, and
     * cm_DeleteAccount_Title is 2131952102.
     */
    public static int cm_DeleteAccount_Message = 2131952093;

    public static int cm_DeleteAccount_Reason_ForgotMP = 2131952094;

    public static int cm_DeleteAccount_Reason_MissingFeature = 2131952095;

    public static int cm_DeleteAccount_Reason_Other = 2131952096;

    public static int cm_DeleteAccount_Reason_Other_Placeholder = 2131952097;

    public static int cm_DeleteAccount_Reason_Price = 2131952098;

    public static int cm_DeleteAccount_Reason_SwitchToAnotherPM = 2131952099;

    public static int cm_DeleteAccount_Reason_TooComplicated = 2131952100;

    public static int cm_DeleteAccount_Reason_TooManyBugs = 2131952101;

    public static int cm_DeleteAccount_Title = 2131952102;

    /**
     * The four cm_DuplicatesDialog_ entries run from 2131952103 to 2131952106. DeleteMessageText
     * comes before Delete_Button because M (77) is below the underscore (95).
     */
    public static int cm_DuplicatesDialog_DeleteMessageText = 2131952103;

    public static int cm_DuplicatesDialog_Delete_Button = 2131952104;

    public static int cm_DuplicatesDialog_MessageText = 2131952105;

    public static int cm_DuplicatesDialog_RenameMessageText = 2131952106;

    public static int cm_Editor_DecryptButton_Text = 2131952107;

    public static int cm_Editor_InsufficientAccessRightsToView_Text = 2131952108;

    /**
     * The three cm_EmailBreach_ entries are 2131952109 to 2131952111.
     */
    public static int cm_EmailBreach_CantBeAddedLimitReached = 2131952109;

    public static int cm_EmailBreach_CantBeAddedVerificationPending = 2131952110;

    public static int cm_EmailBreach_ViewReport = 2131952111;

    /**
     * This entry and the next (2131952112 and 2131952113) sort before every cm_EmergencyAccess_
     * name, because C (67) and D (68) are below the underscore (95).
     */
    public static int cm_EmergencyAccessContactConfirmationDescription_Text = 2131952112;

    public static int cm_EmergencyAccessDataAccessConfirmationDescription_Text = 2131952113;

    /**
     * The 45 cm_EmergencyAccess_ entries rise one by one from 2131952114 to
     * cm_EmergencyAccess_Title at 2131952158.
     */
    public static int cm_EmergencyAccess_Accept_Invitation_Text = 2131952114;

    public static int cm_EmergencyAccess_AccessGranted_Status = 2131952115;

    public static int cm_EmergencyAccess_AddContact_Email_Caption = 2131952116;

    public static int cm_EmergencyAccess_AddContact_NonExistingUser_Message = 2131952117;

    public static int cm_EmergencyAccess_AddContact_Prompt = 2131952118;

    public static int cm_EmergencyAccess_AddContact_Success_Prompt = 2131952119;

    public static int cm_EmergencyAccess_AddContact_Title = 2131952120;

    public static int cm_EmergencyAccess_AddNonExistingAccountAsContact_Prompt = 2131952121;

    /**
     * Each contact status and its description sit side by side, ordered by name.
     * ContactAcceptedStatusDescription_Text (2131952122) comes before ContactAccepted_Status
     * (2131952123) because S (83) is below the underscore (95). The Invited pair (2131952125 and
     * 2131952126) and the Rejected pair (2131952127 and 2131952128) follow the same pattern.
     */
    public static int cm_EmergencyAccess_ContactAcceptedStatusDescription_Text = 2131952122;

    public static int cm_EmergencyAccess_ContactAccepted_Status = 2131952123;

    public static int cm_EmergencyAccess_ContactAccessRequestedStatusDescription_Text = 2131952124;

    public static int cm_EmergencyAccess_ContactInvitedStatusDescription_Text = 2131952125;

    public static int cm_EmergencyAccess_ContactInvited_Status = 2131952126;

    public static int cm_EmergencyAccess_ContactRejectedStatusDescription_Text = 2131952127;

    public static int cm_EmergencyAccess_ContactRejected_Status = 2131952128;

    public static int cm_EmergencyAccess_ContactsCount_Title = 2131952129;

    public static int cm_EmergencyAccess_ContactsTabDescription_Text = 2131952130;

    public static int cm_EmergencyAccess_ContactsTitle = 2131952131;

    public static int cm_EmergencyAccess_Contacts_Title_Short = 2131952132;

    public static int cm_EmergencyAccess_DenyAccess_Text = 2131952133;

    public static int cm_EmergencyAccess_Download = 2131952134;

    public static int cm_EmergencyAccess_DownloadAll_Text = 2131952135;

    public static int cm_EmergencyAccess_GetData_Request_Text = 2131952136;

    public static int cm_EmergencyAccess_GrantAccess_Title = 2131952137;

    public static int cm_EmergencyAccess_Help_Add_Hint = 2131952138;

    public static int cm_EmergencyAccess_Help_Hint = 2131952139;

    public static int cm_EmergencyAccess_RejectInvitation_Question = 2131952140;

    /**
     * RejectInvitation_Question is 2131952140, RejectPendingAccessTestator_Question is 2131952141
     * and RejectTestator_Question is 2131952142. Reject_Invitation_Text2, with the extra
     * underscore, is 2131952143. These near-identical names are four separate numbers.
     */
    public static int cm_EmergencyAccess_RejectPendingAccessTestator_Question = 2131952141;

    public static int cm_EmergencyAccess_RejectTestator_Question = 2131952142;

    public static int cm_EmergencyAccess_Reject_Invitation_Text2 = 2131952143;

    public static int cm_EmergencyAccess_RemoveContact_Question = 2131952144;

    public static int cm_EmergencyAccess_Remove_Me = 2131952145;

    public static int cm_EmergencyAccess_Request_Access_Text = 2131952146;

    public static int cm_EmergencyAccess_RevokeAccess_Text = 2131952147;

    public static int cm_EmergencyAccess_RevokeContactInvitation_Question = 2131952148;

    public static int cm_EmergencyAccess_RevokeRequest_Text = 2131952149;

    public static int cm_EmergencyAccess_TestatorAccessGrantedStatusDescription_Text = 2131952150;

    public static int cm_EmergencyAccess_TestatorAccessRequestedStatusDescription_Text = 2131952151;

    public static int cm_EmergencyAccess_TestatorAccessRequestedStatus_Text = 2131952152;

    public static int cm_EmergencyAccess_TestatorInvitedStatusDescription_Text = 2131952153;

    public static int cm_EmergencyAccess_TestatorTitle = 2131952154;

    public static int cm_EmergencyAccess_TestatorsCount_Title = 2131952155;

    public static int cm_EmergencyAccess_TestatorsTabDescription_Text = 2131952156;

    public static int cm_EmergencyAccess_Testators_Title_Short = 2131952157;

    public static int cm_EmergencyAccess_Title = 2131952158;

    /**
     * The cm_EmptyStartPage_ entries are 2131952159 to 2131952164. LoginDescription1 to
     * LoginDescription3 are 2131952160 to 2131952162, so LoginDescriptionN equals 2131952159 + N.
     */
    public static int cm_EmptyStartPage_IdentityDescription = 2131952159;

    public static int cm_EmptyStartPage_LoginDescription1 = 2131952160;

    public static int cm_EmptyStartPage_LoginDescription2 = 2131952161;

    public static int cm_EmptyStartPage_LoginDescription3 = 2131952162;

    public static int cm_EmptyStartPage_LoginLearnMoreButton = 2131952163;

    public static int cm_EmptyStartPage_PinnedDescription = 2131952164;

    /**
     * The 19 cm_Ext_Upgrade_ entries rise one by one from 2131952165 to 2131952183.
     */
    public static int cm_Ext_Upgrade_AllFeatures = 2131952165;

    /**
     * cm_Ext_Upgrade_FeatureN equals 2131952166 + N for N from 0 to 4, so Feature4 is 2131952170.
     * The named Feature_ entries come after them because the underscore (95) is above the digits
     * (48 to 57).
     */
    public static int cm_Ext_Upgrade_Feature0 = 2131952166;

    public static int cm_Ext_Upgrade_Feature1 = 2131952167;

    public static int cm_Ext_Upgrade_Feature2 = 2131952168;

    public static int cm_Ext_Upgrade_Feature3 = 2131952169;

    public static int cm_Ext_Upgrade_Feature4 = 2131952170;

    public static int cm_Ext_Upgrade_Feature_Fill = 2131952171;

    public static int cm_Ext_Upgrade_Feature_GeneratePasswords = 2131952172;

    public static int cm_Ext_Upgrade_Feature_SecurityCenter = 2131952173;

    public static int cm_Ext_Upgrade_Or = 2131952174;

    public static int cm_Ext_Upgrade_SetFreeDevice_Description = 2131952175;

    public static int cm_Ext_Upgrade_SetFreeDevice_Link = 2131952176;

    public static int cm_Ext_Upgrade_SetFreeDevice_SwitchesLeft = 2131952177;

    public static int cm_Ext_Upgrade_ThisDeviceIsInReadonlyMode = 2131952178;

    public static int cm_Ext_Upgrade_UseInReadonlyMode_Description = 2131952179;

    public static int cm_Ext_Upgrade_UseInReadonlyMode_Link = 2131952180;

    public static int cm_Ext_Upgrade_YouAreOnFreePlan = 2131952181;

    public static int cm_Ext_Upgrade_YourHaveReachedReadOnlyDeviceLimit = 2131952182;

    public static int cm_Ext_Upgrade_YourTrialExpired = 2131952183;

    /**
     * The two cm_FillDlg_ entries are 2131952184 and 2131952185, and the five cm_Filler_ entries
     * follow at 2131952186 to 2131952190.
     */
    public static int cm_FillDlg_Matching_Logins = 2131952184;

    public static int cm_FillDlg_MiniDialog_Status_AutoFillBlocked = 2131952185;

    public static int cm_Filler_FillEmptyOnlyOnMessage = 2131952186;

    public static int cm_Filler_FillTheSameValues = 2131952187;

    public static int cm_Filler_NoFormsFound = 2131952188;

    public static int cm_Filler_NoMatchingFields = 2131952189;

    public static int cm_Filler_UndefinedProblem = 2131952190;

    /**
     * This entry and the next (2131952191 and 2131952192) have an uppercase P after the I, so they
     * sort before cm_Identities_ (P is 80, d is 100). They are far from the entries with a
     * lowercase p, which start at 2131952204, and the two spellings name different fields.
     */
    public static int cm_IPhone_NoItemsFound = 2131952191;

    public static int cm_IPhone_No_thanks = 2131952192;

    /**
     * The six cm_Identities_ entries take 2131952193 to 2131952198. They sort before
     * cm_IdentityIsCompromised_ (2131952199 and 2131952200) because, after Identit, i (105) is
     * below y (121).
     */
    public static int cm_Identities_ChangeCountry_Title = 2131952193;

    public static int cm_Identities_Cmd_InstanceDelete_Title = 2131952194;

    public static int cm_Identities_Cmd_Instance_AlreadyExists_Error = 2131952195;

    public static int cm_Identities_Cmd_Instance_Empty_Error = 2131952196;

    public static int cm_Identities_ConfirmDeleteInstance = 2131952197;

    public static int cm_Identities_InstanceNameInvalidCharacter = 2131952198;

    public static int cm_IdentityIsCompromised_Notification_Message = 2131952199;

    public static int cm_IdentityIsCompromised_Notification_Title = 2131952200;

    /**
     * The three cm_Install_ entries are 2131952201 to 2131952203.
     */
    public static int cm_Install_Continue = 2131952201;

    public static int cm_Install_CreateMasterPassword_Title = 2131952202;

    public static int cm_Install_Install = 2131952203;

    /**
     * From this entry at 2131952204, the 42 fields sharing its prefix rise one by one to
     * 2131952245.
     */
    public static int cm_Iphone_AlreadyHaveAccount = 2131952204;

    public static int cm_Iphone_Attention = 2131952205;

    public static int cm_Iphone_BlackFriday2019Body = 2131952206;

    public static int cm_Iphone_ClearHistorMessage = 2131952207;

    public static int cm_Iphone_ConnectionRequiredMessage = 2131952208;

    public static int cm_Iphone_ConnectionRequiredTitle = 2131952209;

    public static int cm_Iphone_CreateAccountTitle = 2131952210;

    public static int cm_Iphone_CreateNewAccountButton = 2131952211;

    public static int cm_Iphone_CreateNewLogin = 2131952212;

    public static int cm_Iphone_Domain_Field_Title2 = 2131952213;

    public static int cm_Iphone_EmailCannotBeEmptyMessage = 2131952214;

    public static int cm_Iphone_Emergency_Access_Not_Allowed_By_Policy = 2131952215;

    public static int cm_Iphone_Field_CannotBeEmpty = 2131952216;

    /**
     * The six Items entries are 2131952217 to 2131952222 in the name order Few, Many, One, Other,
     * Two, Zero, which is not numeric order. Zero (2131952222) therefore has the highest value and
     * One (2131952219) sits in the middle, so the right entry has to be chosen by name.
     */
    public static int cm_Iphone_Items_Few = 2131952217;

    public static int cm_Iphone_Items_Many = 2131952218;

    public static int cm_Iphone_Items_One = 2131952219;

    public static int cm_Iphone_Items_Other = 2131952220;

    public static int cm_Iphone_Items_Two = 2131952221;

    public static int cm_Iphone_Items_Zero = 2131952222;

    public static int cm_Iphone_Mandatory_MP_Entry = 2131952223;

    public static int cm_Iphone_MatchingItems = 2131952224;

    public static int cm_Iphone_NoMatching_Title = 2131952225;

    public static int cm_Iphone_Note_Placeholder2 = 2131952226;

    public static int cm_Iphone_Prefs_Backup_Wrong_Password_Info = 2131952227;

    public static int cm_Iphone_Prefs_ChangeAccountTip2 = 2131952228;

    public static int cm_Iphone_Prefs_Email_or_User_ID = 2131952229;

    public static int cm_Iphone_Prefs_LogoutAccountTip2 = 2131952230;

    public static int cm_Iphone_Prefs_Master_Password_Required = 2131952231;

    public static int cm_Iphone_Prefs_SSO = 2131952232;

    public static int cm_Iphone_SavePage = 2131952233;

    public static int cm_Iphone_SearchLoginsOrWeb = 2131952234;

    public static int cm_Iphone_SearchRoboFormOrWeb = 2131952235;

    public static int cm_Iphone_Search_Engine = 2131952236;

    /**
     * The three Segment entries are 2131952237 to 2131952239, in the order Backup, Current,
     * Difference.
     */
    public static int cm_Iphone_Segment_Backup = 2131952237;

    public static int cm_Iphone_Segment_Current = 2131952238;

    public static int cm_Iphone_Segment_Difference = 2131952239;

    public static int cm_Iphone_Shared_by_me = 2131952240;

    public static int cm_Iphone_Shared_with_me = 2131952241;

    public static int cm_Iphone_ShowLess = 2131952242;

    public static int cm_Iphone_Sort_By_Menu = 2131952243;

    public static int cm_Iphone_SpecialOfferMessage = 2131952244;

    public static int cm_Iphone_Zoom = 2131952245;

    public static int cm_LearnMore = 2131952246;

    /**
     * The four cm_LogIn_ entries (2131952247 to 2131952250) come before cm_LoginIsCompromised_
     * because uppercase I (73) is below lowercase i (105). The two spellings are different fields.
     */
    public static int cm_LogIn_Unlock_UsingPasskey = 2131952247;

    public static int cm_LogIn_WebAuthnError = 2131952248;

    public static int cm_LogIn_WebAuthn_GenericError = 2131952249;

    public static int cm_LogIn_WrongPasskey = 2131952250;

    /**
     * The five cm_LoginIsCompromised_ entries take 2131952251 to 2131952255. Notification_Message
     * (2131952253) is the prefix of Notification_Message2 (2131952254), so it is one lower.
     */
    public static int cm_LoginIsCompromised_EmailBreach_Message = 2131952251;

    public static int cm_LoginIsCompromised_Notification_Login_Hint = 2131952252;

    public static int cm_LoginIsCompromised_Notification_Message = 2131952253;

    public static int cm_LoginIsCompromised_Notification_Message2 = 2131952254;

    public static int cm_LoginIsCompromised_Notification_Title = 2131952255;

    /**
     * The 14 cm_Login_OneTimeCode_ entries rise one by one from 2131952256 to 2131952269.
     */
    public static int cm_Login_OneTimeCode_AddAuthKey_Text4 = 2131952256;

    public static int cm_Login_OneTimeCode_AuthKeyAdded_Notification = 2131952257;

    public static int cm_Login_OneTimeCode_Copy = 2131952258;

    public static int cm_Login_OneTimeCode_ManualCreation_HowToAddTOTPKey = 2131952259;

    public static int cm_Login_OneTimeCode_ManualCreation_Prompt = 2131952260;

    /**
     * Item1 to Item3 of the RemoveAuthKey confirmation are 2131952261 to 2131952263, so ItemN
     * equals 2131952260 + N. The Question and Title entries follow at 2131952264 and 2131952265.
     */
    public static int cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item1 = 2131952261;

    public static int cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item2 = 2131952262;

    public static int cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Item3 = 2131952263;

    public static int cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Question = 2131952264;

    public static int cm_Login_OneTimeCode_RemoveAuthKey_Confirmation_Title = 2131952265;

    public static int cm_Login_OneTimeCode_SecretKeyPlaceholder = 2131952266;

    public static int cm_Login_OneTimeCode_Text = 2131952267;

    public static int cm_Login_OneTimeCode_VerificationCodeDeleteTitle = 2131952268;

    public static int cm_Login_OneTimeCode_WrongTOTPKey_Error = 2131952269;

    public static int cm_Mac_Menu_Edit_SelectAll = 2131952270;

    /**
     * cm_MasterPass_Already_Used_Error is 2131952271. The six cm_MasterPass_New_..._Error entries
     * follow at 2131952272 to 2131952277, one for each rule named: DigitChars, Length,
     * LowerCaseChars, NonNumChars, TheSameAsPrevious, UpperCaseChars. cm_MasterPass_Restore_Button
     * is 2131952278.
     */
    public static int cm_MasterPass_Already_Used_Error = 2131952271;

    public static int cm_MasterPass_New_DigitChars_Error = 2131952272;

    public static int cm_MasterPass_New_Length_Error = 2131952273;

    public static int cm_MasterPass_New_LowerCaseChars_Error = 2131952274;

    public static int cm_MasterPass_New_NonNumChars_Error = 2131952275;

    public static int cm_MasterPass_New_TheSameAsPrevious_Error = 2131952276;

    public static int cm_MasterPass_New_UpperCaseChars_Error = 2131952277;

    public static int cm_MasterPass_Restore_Button = 2131952278;

    /**
     * The cm_Mobile_ names start here at 2131952279. Their entries whose next letter is uppercase
     * come first, and those with a lowercase letter follow from 2131952431.
     */
    public static int cm_Mobile_AddNew_Template_Title = 2131952279;

    public static int cm_Mobile_AlreadyHaveAnAccount = 2131952280;

    /**
     * cm_Mobile_AutoFill_Step1 (2131952282) and cm_Mobile_AutoFill_Step5 (2131952283) are adjacent
     * even though the numbers in their names are 4 apart, so a step number cannot be computed from
     * the value.
     */
    public static int cm_Mobile_AutoFill_Message = 2131952281;

    public static int cm_Mobile_AutoFill_Step1 = 2131952282;

    public static int cm_Mobile_AutoFill_Step5 = 2131952283;

    /**
     * The two BiometricChanged entries are 2131952284 (MP) and 2131952285 (Pin).
     */
    public static int cm_Mobile_BiometricChangedMP = 2131952284;

    public static int cm_Mobile_BiometricChangedPin = 2131952285;

    /**
     * The 31 cm_Mobile_BreachMon_ entries rise one by one from 2131952286 to 2131952316.
     */
    public static int cm_Mobile_BreachMon_ActionCVV = 2131952286;

    public static int cm_Mobile_BreachMon_ActionPassword = 2131952287;

    public static int cm_Mobile_BreachMon_AddEmail = 2131952288;

    public static int cm_Mobile_BreachMon_AddEmailAddress = 2131952289;

    public static int cm_Mobile_BreachMon_BreachDate = 2131952290;

    public static int cm_Mobile_BreachMon_BreachDescription = 2131952291;

    public static int cm_Mobile_BreachMon_CompromisedBreaches = 2131952292;

    /**
     * Critical (2131952293), CriticalBreach (2131952294) and CriticalBreaches (2131952295) follow
     * the prefix rule: each name is one lower than the longer name that starts with it.
     */
    public static int cm_Mobile_BreachMon_Critical = 2131952293;

    public static int cm_Mobile_BreachMon_CriticalBreach = 2131952294;

    public static int cm_Mobile_BreachMon_CriticalBreaches = 2131952295;

    public static int cm_Mobile_BreachMon_CriticalCompromisedData = 2131952296;

    public static int cm_Mobile_BreachMon_DateInfo = 2131952297;

    public static int cm_Mobile_BreachMon_Description = 2131952298;

    public static int cm_Mobile_BreachMon_EmailAlerts = 2131952299;

    public static int cm_Mobile_BreachMon_GettingData = 2131952300;

    public static int cm_Mobile_BreachMon_MarkAsResolved = 2131952301;

    public static int cm_Mobile_BreachMon_MarkAsResolvedInfo = 2131952302;

    public static int cm_Mobile_BreachMon_MarkAsUnresolved = 2131952303;

    public static int cm_Mobile_BreachMon_NoBreachesFound = 2131952304;

    /**
     * NonCritical (2131952305) heads NonCriticalAlerts, NonCriticalBreaches and
     * NonCriticalCompromisedData at 2131952306 to 2131952308, by the same prefix rule.
     */
    public static int cm_Mobile_BreachMon_NonCritical = 2131952305;

    public static int cm_Mobile_BreachMon_NonCriticalAlerts = 2131952306;

    public static int cm_Mobile_BreachMon_NonCriticalBreaches = 2131952307;

    public static int cm_Mobile_BreachMon_NonCriticalCompromisedData = 2131952308;

    public static int cm_Mobile_BreachMon_NormalText = 2131952309;

    public static int cm_Mobile_BreachMon_RemoveEmailAddress = 2131952310;

    public static int cm_Mobile_BreachMon_RemoveEmailText = 2131952311;

    public static int cm_Mobile_BreachMon_Resolved = 2131952312;

    public static int cm_Mobile_BreachMon_Scanning = 2131952313;

    public static int cm_Mobile_BreachMon_Title = 2131952314;

    public static int cm_Mobile_BreachMon_VerifyEmail = 2131952315;

    public static int cm_Mobile_BreachMon_VerifyEmailTitle = 2131952316;

    public static int cm_Mobile_Btn_RemindLater = 2131952317;

    /**
     * The cm_Mobile_ContextMenu_, DontHaveAnAccount, EmptyAccount_ and EmptyFolderLoginPlaceholder
     * entries take 2131952318 to 2131952321 in name order.
     */
    public static int cm_Mobile_ContextMenu_AddToPinned = 2131952318;

    public static int cm_Mobile_DontHaveAnAccount = 2131952319;

    public static int cm_Mobile_EmptyAccount_ImportArticle_Link = 2131952320;

    public static int cm_Mobile_EmptyFolderLoginPlaceholder = 2131952321;

    /**
     * cm_Mobile_LearnHow_AutoFill_StepN equals 2131952321 + N for N from 1 to 4, so Step4 is
     * 2131952325. These are separate from the cm_Mobile_AutoFill_Step entries above.
     */
    public static int cm_Mobile_LearnHow_AutoFill_Step1 = 2131952322;

    public static int cm_Mobile_LearnHow_AutoFill_Step2 = 2131952323;

    public static int cm_Mobile_LearnHow_AutoFill_Step3 = 2131952324;

    public static int cm_Mobile_LearnHow_AutoFill_Step4 = 2131952325;

    public static int cm_Mobile_LearnHow_EnableAutoFillPasswords = 2131952326;

    public static int cm_Mobile_License_Upgrade_Option_Android_Integration = 2131952327;

    /**
     * cm_Mobile_Navigator_ViewMode (2131952328) is one lower than its options Compact, Grid and
     * List (2131952329 to 2131952331) because it is their prefix.
     */
    public static int cm_Mobile_Navigator_ViewMode = 2131952328;

    public static int cm_Mobile_Navigator_ViewMode_Compact = 2131952329;

    public static int cm_Mobile_Navigator_ViewMode_Grid = 2131952330;

    public static int cm_Mobile_Navigator_ViewMode_List = 2131952331;

    /**
     * cm_Mobile_Onboarding_PageN equals 2131952332 + N for N from 0 to 3. Signup_Complete follows
     * at 2131952336 because S (83) sorts after P (80).
     */
    public static int cm_Mobile_Onboarding_Page0 = 2131952332;

    public static int cm_Mobile_Onboarding_Page1 = 2131952333;

    public static int cm_Mobile_Onboarding_Page2 = 2131952334;

    public static int cm_Mobile_Onboarding_Page3 = 2131952335;

    public static int cm_Mobile_Onboarding_Signup_Complete = 2131952336;

    /**
     * The two cm_Mobile_PassGen_ entries are 2131952337 and 2131952338, and
     * cm_Mobile_PasswordHistory is 2131952339. PassGen comes first because G (71) is below s
     * (115).
     */
    public static int cm_Mobile_PassGen_ClassicPassword = 2131952337;

    public static int cm_Mobile_PassGen_NumberOfWords = 2131952338;

    public static int cm_Mobile_PasswordHistory = 2131952339;

    /**
     * The 22 duration entries from here to cm_Mobile_Prefs_8hours (2131952340 to 2131952361) are
     * sorted as text, not by length of time. 10_minutes is 2131952340 but 1_minute is 2131952344,
     * because the digit 0 (48) sorts below the underscore (95). Likewise 1_month and 1_week come
     * before 1day, since the underscore is below d (100). Comparing these ints says nothing about
     * which duration is longer.
     */
    public static int cm_Mobile_Prefs_10_minutes = 2131952340;

    public static int cm_Mobile_Prefs_10_seconds = 2131952341;

    public static int cm_Mobile_Prefs_15_minutes = 2131952342;

    public static int cm_Mobile_Prefs_15_seconds = 2131952343;

    public static int cm_Mobile_Prefs_1_minute = 2131952344;

    public static int cm_Mobile_Prefs_1_month = 2131952345;

    public static int cm_Mobile_Prefs_1_week = 2131952346;

    public static int cm_Mobile_Prefs_1day = 2131952347;

    public static int cm_Mobile_Prefs_1hour = 2131952348;

    public static int cm_Mobile_Prefs_20_minutes = 2131952349;

    public static int cm_Mobile_Prefs_20_seconds = 2131952350;

    public static int cm_Mobile_Prefs_24_hours = 2131952351;

    public static int cm_Mobile_Prefs_2_minutes = 2131952352;

    public static int cm_Mobile_Prefs_2_weeks = 2131952353;

    public static int cm_Mobile_Prefs_30_minutes = 2131952354;

    public static int cm_Mobile_Prefs_30_seconds = 2131952355;

    public static int cm_Mobile_Prefs_3_days = 2131952356;

    public static int cm_Mobile_Prefs_3_hours = 2131952357;

    public static int cm_Mobile_Prefs_5_minutes = 2131952358;

    public static int cm_Mobile_Prefs_5_seconds = 2131952359;

    public static int cm_Mobile_Prefs_5hours = 2131952360;

    public static int cm_Mobile_Prefs_8hours = 2131952361;

    /**
     * cm_Mobile_Prefs_Account_Recovery (2131952362) heads its six suffixed entries, which follow
     * at 2131952363 to 2131952368.
     */
    public static int cm_Mobile_Prefs_Account_Recovery = 2131952362;

    public static int cm_Mobile_Prefs_Account_Recovery_Action = 2131952363;

    public static int cm_Mobile_Prefs_Account_Recovery_Tip = 2131952364;

    public static int cm_Mobile_Prefs_Account_Recovery_Tip_Disabled_Biometrics = 2131952365;

    public static int cm_Mobile_Prefs_Account_Recovery_Title = 2131952366;

    public static int cm_Mobile_Prefs_Account_Recovery_Warning_Text = 2131952367;

    public static int cm_Mobile_Prefs_Account_Recovery_Warning_Title = 2131952368;

    public static int cm_Mobile_Prefs_Automatic_Lock = 2131952369;

    public static int cm_Mobile_Prefs_Compromised_Passwords = 2131952370;

    public static int cm_Mobile_Prefs_LastStateTimeout = 2131952371;

    public static int cm_Mobile_Prefs_Logins_Behavior = 2131952372;

    /**
     * cm_Mobile_Prefs_Never (2131952373) sorts before the NewTab entries because, after Ne, v
     * (118) is below w (119).
     */
    public static int cm_Mobile_Prefs_Never = 2131952373;

    /**
     * cm_Mobile_Prefs_NewTabStartupMode (2131952374) precedes its five options at 2131952375 to
     * 2131952379: AllPopular, Browser, LastSorting, LoginsPopular and Pinned.
     */
    public static int cm_Mobile_Prefs_NewTabStartupMode = 2131952374;

    public static int cm_Mobile_Prefs_NewTabStartupMode_AllPopular = 2131952375;

    public static int cm_Mobile_Prefs_NewTabStartupMode_Browser = 2131952376;

    public static int cm_Mobile_Prefs_NewTabStartupMode_LastSorting = 2131952377;

    public static int cm_Mobile_Prefs_NewTabStartupMode_LoginsPopular = 2131952378;

    public static int cm_Mobile_Prefs_NewTabStartupMode_Pinned = 2131952379;

    /**
     * NoTimeout (2131952380) comes after the NewTab names because o (111) is above e (101) after
     * the shared N.
     */
    public static int cm_Mobile_Prefs_NoTimeout = 2131952380;

    public static int cm_Mobile_Prefs_Open_Logins_in_Browser = 2131952381;

    public static int cm_Mobile_Prefs_RoboForm_Unlock_Mode = 2131952382;

    public static int cm_Mobile_Prefs_Search = 2131952383;

    public static int cm_Mobile_Prefs_Search_Engine = 2131952384;

    public static int cm_Mobile_Prefs_Search_Suggestions = 2131952385;

    public static int cm_Mobile_Prefs_Show_All_Fields_for_Logins = 2131952386;

    public static int cm_Mobile_Prefs_Startup = 2131952387;

    public static int cm_Mobile_Prefs_TurnOFF_Biometry_Warning_Text = 2131952388;

    /**
     * The three cm_Mobile_QRCodeScan_ entries are 2131952389 to 2131952391, with BatchNum before
     * Text before Title.
     */
    public static int cm_Mobile_QRCodeScan_Message_BatchNum = 2131952389;

    public static int cm_Mobile_QRCodeScan_Message_Text = 2131952390;

    public static int cm_Mobile_QRCodeScan_Title = 2131952391;

    public static int cm_Mobile_Reminder_Message = 2131952392;

    /**
     * cm_Mobile_ShowAllPasskeys (2131952393) is one below cm_Mobile_ShowAllPasskeysTitle
     * (2131952394) by the prefix rule.
     */
    public static int cm_Mobile_ShowAllPasskeys = 2131952393;

    public static int cm_Mobile_ShowAllPasskeysTitle = 2131952394;

    public static int cm_Mobile_SwitchToCreateAccountButton = 2131952395;

    public static int cm_Mobile_SwitchToLoginButton = 2131952396;

    /**
     * cm_Mobile_SyncNow (2131952397) comes before the two cm_Mobile_Sync_ entries (2131952398 and
     * 2131952399) because N (78) is below the underscore (95).
     */
    public static int cm_Mobile_SyncNow = 2131952397;

    public static int cm_Mobile_Sync_Initial_Title = 2131952398;

    public static int cm_Mobile_Sync_Manual_Title = 2131952399;

    /**
     * The cm_Mobile_TOTP_ entries run from 2131952400 to 2131952422.
     */
    public static int cm_Mobile_TOTP_AddShortcutToHomeScreen = 2131952400;

    public static int cm_Mobile_TOTP_AutoCopyTotpHint = 2131952401;

    public static int cm_Mobile_TOTP_AutoCopyTotpTitle = 2131952402;

    public static int cm_Mobile_TOTP_GroupDeleteMessage = 2131952403;

    public static int cm_Mobile_TOTP_Import_Batch_Title = 2131952404;

    /**
     * The three import ItemStatus entries, Matched, New and SelectLogin, are 2131952405 to
     * 2131952407.
     */
    public static int cm_Mobile_TOTP_Import_ItemStatus_Matched = 2131952405;

    public static int cm_Mobile_TOTP_Import_ItemStatus_New = 2131952406;

    public static int cm_Mobile_TOTP_Import_ItemStatus_SelectLogin = 2131952407;

    public static int cm_Mobile_TOTP_Import_OverwriteTOTPValue = 2131952408;

    public static int cm_Mobile_TOTP_Import_SingeItem_Title = 2131952409;

    /**
     * The failed and succeeded summaries are 2131952410 and 2131952411.
     */
    public static int cm_Mobile_TOTP_Import_Summary_Failed = 2131952410;

    public static int cm_Mobile_TOTP_Import_Summary_Succeeded = 2131952411;

    /**
     * The five VerificationCodes forms are 2131952412 to 2131952416 in the order Few, Many, One,
     * Other, Two. Unlike the Items set earlier, this set has no Zero form, so the offsets of one
     * set do not carry over to the other.
     */
    public static int cm_Mobile_TOTP_Import_VerificationCodes_Few = 2131952412;

    public static int cm_Mobile_TOTP_Import_VerificationCodes_Many = 2131952413;

    public static int cm_Mobile_TOTP_Import_VerificationCodes_One = 2131952414;

    public static int cm_Mobile_TOTP_Import_VerificationCodes_Other = 2131952415;

    public static int cm_Mobile_TOTP_Import_VerificationCodes_Two = 2131952416;

    public static int cm_Mobile_TOTP_Import_Wrong_Screen = 2131952417;

    /**
     * The prefix and suffix entries are two separate numbers, 2131952418 and 2131952419. Text
     * built from both needs both looked up.
     */
    public static int cm_Mobile_TOTP_LoginDeleteMessagePrefix = 2131952418;

    public static int cm_Mobile_TOTP_LoginDeleteMessageSuffix = 2131952419;

    public static int cm_Mobile_TOTP_RoboFormAuthenticator = 2131952420;

    public static int cm_Mobile_TOTP_SelectLogin = 2131952421;

    public static int cm_Mobile_TOTP_VerificationCodes = 2131952422;

    /**
     * The three ToolsAuthenticator entries are 2131952423 to 2131952425. The Emergency, Generator,
     * Security and Sharing tool messages follow at 2131952426 to 2131952429.
     */
    public static int cm_Mobile_ToolsAuthenticatorMessage = 2131952423;

    public static int cm_Mobile_ToolsAuthenticatorPlaceholder = 2131952424;

    public static int cm_Mobile_ToolsAuthenticatorTitle = 2131952425;

    public static int cm_Mobile_ToolsEmergencyMessage = 2131952426;

    public static int cm_Mobile_ToolsGeneratorMessage = 2131952427;

    public static int cm_Mobile_ToolsSecurityMessage = 2131952428;

    public static int cm_Mobile_ToolsSharingMessage = 2131952429;

    public static int cm_Mobile_WipeDataOnExceedingFailedLogInAttempts = 2131952430;

    /**
     * cm_Mobile_addAppBlockedList (2131952431) and the other names that continue with a lowercase
     * letter come after every uppercase cm_Mobile_ name, here right after the wipe-data entry at
     * 2131952430.
     */
    public static int cm_Mobile_addAppBlockedList = 2131952431;

    /**
     * cm_Mobile_blockedList (2131952432) is one below cm_Mobile_blockedListDescription
     * (2131952433) by the prefix rule.
     */
    public static int cm_Mobile_blockedList = 2131952432;

    public static int cm_Mobile_blockedListDescription = 2131952433;

    public static int cm_Mobile_domainOrAppName = 2131952434;

    /**
     * The camera and NFC entries sit apart by name: the card warning is 2131952435 and the NFC
     * settings entry is 2131952436. nfcIsMissing is 2131952438, and scanByCamera, scanByNFC and
     * scanByNfcError follow at 2131952439 to 2131952441. scanByNFC precedes scanByNfcError because
     * F (70) is below f (102).
     */
    public static int cm_Mobile_dontTakeTheCardAwaySoFast = 2131952435;

    public static int cm_Mobile_enableNfcInSystemSettings = 2131952436;

    public static int cm_Mobile_master_password_restore_settings_description_on = 2131952437;

    public static int cm_Mobile_nfcIsMissing = 2131952438;

    public static int cm_Mobile_scanByCamera = 2131952439;

    public static int cm_Mobile_scanByNFC = 2131952440;

    public static int cm_Mobile_scanByNfcError = 2131952441;

    /**
     * The six cm_Mobile_sslError entries are 2131952442 to 2131952447. ssl_error_dialog_title near
     * the end of the table is a separate number, 2131954060.
     */
    public static int cm_Mobile_sslErrorBtnBackToSafety = 2131952442;

    public static int cm_Mobile_sslErrorDialogMessage = 2131952443;

    public static int cm_Mobile_sslErrorDialogMessageAdvanced = 2131952444;

    public static int cm_Mobile_sslErrorDialogTitle = 2131952445;

    public static int cm_Mobile_sslErrorHideAdvanced = 2131952446;

    public static int cm_Mobile_sslErrorProceedUnsafe = 2131952447;

    public static int cm_Mobile_turn_off_biometrics_title = 2131952448;

    /**
     * The three unblock entries are 2131952449 to 2131952451, and cm_Mobile_use_biometrics_button
     * follows at 2131952452.
     */
    public static int cm_Mobile_unblockAction = 2131952449;

    public static int cm_Mobile_unblockDialogMessage = 2131952450;

    public static int cm_Mobile_unblockDialogTitle = 2131952451;

    public static int cm_Mobile_use_biometrics_button = 2131952452;

    /**
     * cm_NeedToSetup_Error (2131952453) and cm_Notification_ItemHasBeenCloned (2131952454) sort by
     * e (101) then o (111) after the shared N.
     */
    public static int cm_NeedToSetup_Error = 2131952453;

    public static int cm_Notification_ItemHasBeenCloned = 2131952454;

    public static int cm_OpenSecurityCenter_Button = 2131952455;

    /**
     * The cm_Options_ entries run from 2131952456 to 2131952478.
     */
    public static int cm_Options_Account_LogOut_ConfirmationLogOut_Button = 2131952456;

    public static int cm_Options_Account_LogOut_Confirmation_Text = 2131952457;

    public static int cm_Options_AutoFill_Offer_Text = 2131952458;

    public static int cm_Options_AutoFill_Offer_Tip = 2131952459;

    /**
     * The TurnOff and TurnOn confirmations are 2131952460 and 2131952461. Off sorts first because
     * f (102) is below n (110).
     */
    public static int cm_Options_AutoRenew_SwitchConfirmation_TurnOff_Text = 2131952460;

    public static int cm_Options_AutoRenew_SwitchConfirmation_TurnOn_Text = 2131952461;

    public static int cm_Options_BackupRestoreFrame_Text = 2131952462;

    /**
     * The two ChangeLoginMethod buttons are 2131952463 (MP) and 2131952464 (SSO).
     */
    public static int cm_Options_ChangeLoginMethod_Button_MP = 2131952463;

    public static int cm_Options_ChangeLoginMethod_Button_SSO = 2131952464;

    /**
     * cm_Options_EmailBreachesNotification (2131952465) precedes its OptionAll, OptionCritical and
     * Tip entries at 2131952466 to 2131952468.
     */
    public static int cm_Options_EmailBreachesNotification = 2131952465;

    public static int cm_Options_EmailBreachesNotification_OptionAll = 2131952466;

    public static int cm_Options_EmailBreachesNotification_OptionCritical = 2131952467;

    public static int cm_Options_EmailBreachesNotification_Tip = 2131952468;

    public static int cm_Options_General_Title = 2131952469;

    public static int cm_Options_ImportsButton_Text2 = 2131952470;

    public static int cm_Options_Language_Title = 2131952471;

    /**
     * The two LicenseStatus entries are 2131952472 (expired subscription) and 2131952473 (expired
     * trial).
     */
    public static int cm_Options_LicenseStatus_ExpiredSubscription_Text = 2131952472;

    public static int cm_Options_LicenseStatus_ExpiredTrial_Text = 2131952473;

    public static int cm_Options_Mac_AutoLogoff = 2131952474;

    public static int cm_Options_Security_Title = 2131952475;

    public static int cm_Options_ShowCompromisedPasswordsIndicator = 2131952476;

    public static int cm_Options_ShowCompromisedPasswordsIndicator_Tip = 2131952477;

    public static int cm_Options_TwoFactorAuthentication_UpdateNow_Text = 2131952478;

    /**
     * The 67 cm_PassAud_ entries rise one by one from 2131952479 to 2131952545. Each safety level
     * has a _Text entry one below its _Tittle entry; Average, for example, is 2131952479 and
     * 2131952480, and Bad is 2131952481 and 2131952482.
     */
    public static int cm_PassAud_AverageSafetyLevel_Text = 2131952479;

    public static int cm_PassAud_AverageSafetyLevel_Tittle = 2131952480;

    public static int cm_PassAud_BadSafetyLevel_Text = 2131952481;

    public static int cm_PassAud_BadSafetyLevel_Tittle = 2131952482;

    /**
     * The Calculating entries are 2131952483 (Desc) and 2131952484 (Title).
     */
    public static int cm_PassAud_Calculating_Desc = 2131952483;

    public static int cm_PassAud_Calculating_Title = 2131952484;

    public static int cm_PassAud_DeleteQuestion = 2131952485;

    /**
     * cm_PassAud_Error (2131952486) is one below cm_PassAud_Error_NotFound (2131952487) by the
     * prefix rule.
     */
    public static int cm_PassAud_Error = 2131952486;

    public static int cm_PassAud_Error_NotFound = 2131952487;

    public static int cm_PassAud_GoodSafetyLevel_Text = 2131952488;

    public static int cm_PassAud_GoodSafetyLevel_Tittle = 2131952489;

    public static int cm_PassAud_Information_Title = 2131952490;

    public static int cm_PassAud_ItemAction_Title = 2131952491;

    /**
     * ItemAge_NotAvaliable is 2131952492, ItemAge_Title is 2131952493 and ItemAge_Title2 is
     * 2131952494. N (78) sorts below T (84), and the bare Title is the prefix of Title2.
     */
    public static int cm_PassAud_ItemAge_NotAvaliable = 2131952492;

    public static int cm_PassAud_ItemAge_Title = 2131952493;

    public static int cm_PassAud_ItemAge_Title2 = 2131952494;

    public static int cm_PassAud_ItemBreachesDetectionAge_Title = 2131952495;

    public static int cm_PassAud_ItemLastUsed_Title = 2131952496;

    public static int cm_PassAud_ItemSafetyLevel_Title = 2131952497;

    public static int cm_PassAud_ItemUrl_Title = 2131952498;

    public static int cm_PassAud_MediumSafetyLevel_Text = 2131952499;

    public static int cm_PassAud_MediumSafetyLevel_Tittle = 2131952500;

    public static int cm_PassAud_MergeInfo = 2131952501;

    public static int cm_PassAud_Merge_Title = 2131952502;

    public static int cm_PassAud_NA_Text = 2131952503;

    public static int cm_PassAud_NA_Value = 2131952504;

    /**
     * The four NoResults entries are 2131952505 to 2131952508 in the order All, Compromised,
     * Reused, Weak.
     */
    public static int cm_PassAud_NoResults_All = 2131952505;

    public static int cm_PassAud_NoResults_Compromised = 2131952506;

    public static int cm_PassAud_NoResults_Reused = 2131952507;

    public static int cm_PassAud_NoResults_Weak = 2131952508;

    public static int cm_PassAud_NotUsedFor = 2131952509;

    public static int cm_PassAud_NotUsedYet = 2131952510;

    public static int cm_PassAud_PasswordStrength = 2131952511;

    /**
     * The four strength entries Good, Medium, Strong and Weak are 2131952512 to 2131952515 in name
     * order, so their values do not rank strength; Weak has the highest number. The safety-level
     * entries above follow the same name order.
     */
    public static int cm_PassAud_PwdStrengthGood = 2131952512;

    public static int cm_PassAud_PwdStrengthMedium = 2131952513;

    public static int cm_PassAud_PwdStrengthStrong = 2131952514;

    public static int cm_PassAud_PwdStrengthWeak = 2131952515;

    public static int cm_PassAud_Question_Title = 2131952516;

    public static int cm_PassAud_RemovePasscardQuestion = 2131952517;

    public static int cm_PassAud_ReusedGroup_Title = 2131952518;

    public static int cm_PassAud_ReusedGroup_Title2 = 2131952519;

    public static int cm_PassAud_ReusedTimes = 2131952520;

    public static int cm_PassAud_SafetyLevelFair = 2131952521;

    public static int cm_PassAud_SummaryScore = 2131952522;

    public static int cm_PassAud_TabAllPasswords_Title = 2131952523;

    /**
     * Each tab description is split into Part1, Part2 and Title entries, and in name order Part1
     * comes before Title. For complete duplicates, Part1 is 2131952524, Part2 is 2131952525 and
     * Description_Title is 2131952526; the short and full tab titles follow at 2131952527 and
     * 2131952528.
     */
    public static int cm_PassAud_TabCompleteDuplicates_Description_Part1 = 2131952524;

    public static int cm_PassAud_TabCompleteDuplicates_Description_Part2 = 2131952525;

    public static int cm_PassAud_TabCompleteDuplicates_Description_Title = 2131952526;

    public static int cm_PassAud_TabCompleteDuplicates_Short_Title = 2131952527;

    public static int cm_PassAud_TabCompleteDuplicates_Title = 2131952528;

    public static int cm_PassAud_TabCompromised_Description_Part1 = 2131952529;

    public static int cm_PassAud_TabCompromised_Description_Part2_Name = 2131952530;

    public static int cm_PassAud_TabCompromised_Description_Title = 2131952531;

    public static int cm_PassAud_TabCompromised_Title = 2131952532;

    public static int cm_PassAud_TabExcluded_Description_Part1 = 2131952533;

    public static int cm_PassAud_TabExcluded_Description_Part2 = 2131952534;

    public static int cm_PassAud_TabExcluded_Description_Title = 2131952535;

    public static int cm_PassAud_TabExcluded_Title = 2131952536;

    public static int cm_PassAud_TabRarelyUsed_Title = 2131952537;

    public static int cm_PassAud_TabReusedPasswords_Description_Part1 = 2131952538;

    public static int cm_PassAud_TabReusedPasswords_Description_Part2_Name = 2131952539;

    public static int cm_PassAud_TabReusedPasswords_Description_Title = 2131952540;

    /**
     * The reused-passwords tab title field is spelled TabReusedkPasswords_Title. It sits after the
     * TabReusedPasswords_ description entries, at 2131952541, because k (107) is above P (80).
     */
    public static int cm_PassAud_TabReusedkPasswords_Title = 2131952541;

    public static int cm_PassAud_TabWeak_Description_Part1 = 2131952542;

    public static int cm_PassAud_TabWeak_Description_Part2_Name = 2131952543;

    public static int cm_PassAud_TabWeak_Description_Title = 2131952544;

    /**
     * Tab_ comes after every Tab followed by a letter, since the underscore (95) is above all
     * uppercase letters. This entry, at 2131952545, ends the cm_PassAud_ run.
     */
    public static int cm_PassAud_Tab_Description_Part2_Common = 2131952545;

    /**
     * The four cm_PassCards_ entries are 2131952546 to 2131952549, and cm_PassDetails_Uniqueness
     * follows at 2131952550.
     */
    public static int cm_PassCards_Cmd_New_Bookmark_Title = 2131952546;

    public static int cm_PassCards_Cmd_New_Title = 2131952547;

    public static int cm_PassCards_LoginTip_Title = 2131952548;

    public static int cm_PassCards_UserId = 2131952549;

    public static int cm_PassDetails_Uniqueness = 2131952550;

    /**
     * The six cm_PassGen_ entries take 2131952551 to 2131952556, and the five cm_Passkey_ entries
     * follow at 2131952557 to 2131952561.
     */
    public static int cm_PassGen_AddNumber = 2131952551;

    public static int cm_PassGen_Capitalize_Text = 2131952552;

    public static int cm_PassGen_PassHistory_Clears_Text = 2131952553;

    public static int cm_PassGen_Passphrase = 2131952554;

    public static int cm_PassGen_ShowHistory = 2131952555;

    public static int cm_PassGen_WordSeparator = 2131952556;

    public static int cm_Passkey_CannotDecode = 2131952557;

    public static int cm_Passkey_CreatedAt = 2131952558;

    public static int cm_Passkey_Remove_Confirmation_Text = 2131952559;

    public static int cm_Passkey_Save_Title = 2131952560;

    public static int cm_Passkey_Title = 2131952561;

    /**
     * cm_Passw_ (2131952562) follows cm_Passkey_ because w (119) is above k (107).
     */
    public static int cm_Passw_NeedToReauthorizeDeviceToUnlock_Error = 2131952562;

    public static int cm_PhishingWarning_FillingIntoFrameDomainNotInLogin = 2131952563;

    public static int cm_Policy_DisableNonGroupData_Message = 2131952564;

    public static int cm_Policy_FileCreationProhibited_Text = 2131952565;

    /**
     * The three cm_Push_Notification_ entries are 2131952566 to 2131952568. They are separate from
     * the two Push_Notification_ fields at the top of the table.
     */
    public static int cm_Push_Notification_PendingEARequest = 2131952566;

    public static int cm_Push_Notification_PendingSharedItem = 2131952567;

    public static int cm_Push_Notification_Sharing_Title = 2131952568;

    /**
     * cm_RFOError_ (2131952569) and the three cm_RFOSetup_ entries (2131952570 to 2131952573) sort
     * by E (69) then S (83).
     */
    public static int cm_RFOError_WrongUserIDOrPassword = 2131952569;

    public static int cm_RFOSetup_EmailIsNotValid_Error = 2131952570;

    public static int cm_RFOSetup_SSOLogInForEnterpriseUser = 2131952571;

    public static int cm_RFOSetup_SSOLogInForEnterpriseUser_AskEmail_Prompt = 2131952572;

    public static int cm_RFOSetup_SSOLogInForEnterpriseUser_AskEmail_Title = 2131952573;

    /**
     * The cm_RFOSync_ entries (2131952574 to 2131952578) sort before cm_RFO_ (from 2131952579)
     * because S (83) is below the underscore (95). ForceMasterPasswordChange_Text2 (2131952575)
     * precedes its _Text_Part1 and _Text_Part2 forms because the digit 2 (50) is below the
     * underscore.
     */
    public static int cm_RFOSync_AutoSyncPendingReceivedItems_Balloon_Text = 2131952574;

    public static int cm_RFOSync_ForceMasterPasswordChange_Text2 = 2131952575;

    public static int cm_RFOSync_ForceMasterPasswordChange_Text_Part1 = 2131952576;

    public static int cm_RFOSync_ForceMasterPasswordChange_Text_Part2 = 2131952577;

    public static int cm_RFOSync_MasterPasswordChangedOnServer_Text2 = 2131952578;

    /**
     * The nine cm_RFO_ two-factor entries take 2131952579 to 2131952587.
     */
    public static int cm_RFO_TwoFactorCaption_Text2 = 2131952579;

    public static int cm_RFO_TwoFactor_ByEmail_Text3 = 2131952580;

    public static int cm_RFO_TwoFactor_BySMS_Text3 = 2131952581;

    public static int cm_RFO_TwoFactor_ByTOTP_Text = 2131952582;

    public static int cm_RFO_TwoFactor_CaptionGeneric_Text = 2131952583;

    public static int cm_RFO_TwoFactor_ForceEmailLink_Text3 = 2131952584;

    public static int cm_RFO_TwoFactor_RememberDevice_Prompt_Text = 2131952585;

    public static int cm_RFO_TwoFactor_RememberDevice_Text = 2131952586;

    public static int cm_RFO_TwoFactor_WrongOTP_Text = 2131952587;

    /**
     * The two cm_RI_Group_ entries are 2131952588 and 2131952589. They precede cm_Restore because
     * I (73) is below e (101).
     */
    public static int cm_RI_Group_Credit_Card = 2131952588;

    public static int cm_RI_Group_Custom = 2131952589;

    /**
     * The ten cm_RestoreUserDataDialog_ entries are 2131952590 to 2131952599. Count forms and
     * single-file forms come in pairs, such as DeletedFilesCount_Text at 2131952590 and
     * DeletedSingleFile_Text at 2131952591.
     */
    public static int cm_RestoreUserDataDialog_DeletedFilesCount_Text = 2131952590;

    public static int cm_RestoreUserDataDialog_DeletedSingleFile_Text = 2131952591;

    public static int cm_RestoreUserDataDialog_EmptyDataSnapshot_Text = 2131952592;

    public static int cm_RestoreUserDataDialog_FileStatusDeleted_Text = 2131952593;

    public static int cm_RestoreUserDataDialog_FileStatusModifiedAt_Text = 2131952594;

    public static int cm_RestoreUserDataDialog_FileStatusModified_Text = 2131952595;

    public static int cm_RestoreUserDataDialog_FileStatusRestored_Text = 2131952596;

    public static int cm_RestoreUserDataDialog_ModifiedFilesCount_Text = 2131952597;

    public static int cm_RestoreUserDataDialog_ModifiedSingleFile_Text = 2131952598;

    public static int cm_RestoreUserDataDialog_RestoreCheckColumn_Title = 2131952599;

    /**
     * cm_Restore_SyncInProgress_Error (2131952600) follows the dialog entries because U (85) is
     * below the underscore (95).
     */
    public static int cm_Restore_SyncInProgress_Error = 2131952600;

    /**
     * The ten cm_RfSyncProgress_ entries are 2131952601 to 2131952610 in name order, starting with
     * Analyzed, Connecting and Done. Their values therefore do not encode a sequence of stages. Rf
     * sorts after Re because f (102) is above e (101).
     */
    public static int cm_RfSyncProgress_Analyzed = 2131952601;

    public static int cm_RfSyncProgress_Connecting = 2131952602;

    public static int cm_RfSyncProgress_Done = 2131952603;

    public static int cm_RfSyncProgress_RequestingAccountInfo = 2131952604;

    public static int cm_RfSyncProgress_Synced = 2131952605;

    public static int cm_RfSyncProgress_Syncing = 2131952606;

    public static int cm_RfSyncProgress_SyncingSharedFiles = 2131952607;

    public static int cm_RfSyncProgress_SyncingSharedFolders = 2131952608;

    public static int cm_RfSyncProgress_SyncingUsageInfo = 2131952609;

    public static int cm_RfSyncProgress_UpdatingAccountInfo = 2131952610;

    public static int cm_RoboFormSupportTicket_Title = 2131952611;

    public static int cm_RoboForm_Warning = 2131952612;

    public static int cm_RoboformSupportTicket_Success = 2131952613;

    /**
     * Where both a singular and a plural type entry exist, they are adjacent: the Bookmark and
     * Bookmarks entries are 2131952614 and 2131952615. The Identities entry (2131952619) comes
     * before the Identity entry (2131952620), though, because after Identit, i (105) is below y
     * (121). Contact, File and Folder have only one form each.
     */
    public static int cm_RoboformType_Bookmark = 2131952614;

    public static int cm_RoboformType_Bookmarks = 2131952615;

    public static int cm_RoboformType_Contact = 2131952616;

    public static int cm_RoboformType_File = 2131952617;

    public static int cm_RoboformType_Folder = 2131952618;

    public static int cm_RoboformType_Identities = 2131952619;

    public static int cm_RoboformType_Identity = 2131952620;

    public static int cm_RoboformType_Login = 2131952621;

    public static int cm_RoboformType_Logins = 2131952622;

    public static int cm_RoboformType_Safenote = 2131952623;

    public static int cm_RoboformType_Safenotes = 2131952624;

    /**
     * The three cm_SafeNotes_ entries are 2131952625 to 2131952627, and
     * cm_SaveDlg_NewAlreadyExists2_Msg follows at 2131952628 because v (118) is above f (102).
     */
    public static int cm_SafeNotes_Cmd_New_Title = 2131952625;

    public static int cm_SafeNotes_SearchTextNext_Text = 2131952626;

    public static int cm_SafeNotes_SearchTextPrev_Text = 2131952627;

    public static int cm_SaveDlg_NewAlreadyExists2_Msg = 2131952628;

    /**
     * The seven cm_Search_Dialog_ option entries are 2131952629 to 2131952635.
     * SearchInCaption_Text precedes SearchIn_All_Text because C (67) is below the underscore (95).
     */
    public static int cm_Search_Dialog_AllWords_Text = 2131952629;

    public static int cm_Search_Dialog_AnyWord_Text = 2131952630;

    public static int cm_Search_Dialog_CaseSensitive_Text = 2131952631;

    public static int cm_Search_Dialog_ExactPhrase_Text = 2131952632;

    public static int cm_Search_Dialog_SearchInCaption_Text = 2131952633;

    public static int cm_Search_Dialog_SearchIn_All_Text = 2131952634;

    public static int cm_Search_Dialog_WholeWords_Text = 2131952635;

    /**
     * cm_SecurityAlert is 2131952636, and the two cm_SensitiveFields_ entries are 2131952637 and
     * 2131952638.
     */
    public static int cm_SecurityAlert = 2131952636;

    public static int cm_SensitiveFields_Text_2 = 2131952637;

    public static int cm_SensitiveFields_Title2 = 2131952638;

    /**
     * cm_Setup_EnterLocalDataPassword_Prompt is 2131952639, and Legal_Part1 to Legal_Part4 follow
     * at 2131952640 to 2131952643, so Legal_PartN equals 2131952639 + N. The forgotten-password
     * entry comes last at 2131952644.
     */
    public static int cm_Setup_EnterLocalDataPassword_Prompt = 2131952639;

    public static int cm_Setup_Legal_Part1 = 2131952640;

    public static int cm_Setup_Legal_Part2 = 2131952641;

    public static int cm_Setup_Legal_Part3 = 2131952642;

    public static int cm_Setup_Legal_Part4 = 2131952643;

    public static int cm_Setup_LocalDataPasswordIsForgotten = 2131952644;

    /**
     * The two cm_SharedFolderSettings_ entries are 2131952645 and 2131952646.
     */
    public static int cm_SharedFolderSettings_RoleRegularUser = 2131952645;

    public static int cm_SharedFolderSettings_SharedFolder_WindowTitle = 2131952646;

    public static int cm_SharedItemsConfirmation_IWillDecideLaterButton_Text = 2131952647;

    public static int cm_Sharing_Center_iPhone_Title = 2131952648;

    public static int cm_Sharing_iPhone_No_Shared_Items = 2131952649;

    /**
     * The cm_StartPage_ entries take 2131952650 to 2131952661.
     */
    public static int cm_StartPage_Authenticator_LearnMore = 2131952650;

    /**
     * Each multiselect action has an error entry and a notification entry one apart: Clone is
     * 2131952651 and 2131952652, and Move is 2131952656 and 2131952657. Delete adds a confirmation
     * entry, so its three are 2131952653 to 2131952655.
     */
    public static int cm_StartPage_Clone_Multiselect_Error = 2131952651;

    public static int cm_StartPage_Clone_Multiselect_Notificaton = 2131952652;

    public static int cm_StartPage_Delete_Multiselect_Confirmation = 2131952653;

    public static int cm_StartPage_Delete_Multiselect_Error = 2131952654;

    public static int cm_StartPage_Delete_Multiselect_Notification = 2131952655;

    public static int cm_StartPage_Move_Multiselect_Error = 2131952656;

    public static int cm_StartPage_Move_Multiselect_Notificaton = 2131952657;

    public static int cm_StartPage_NoSelectedItems_Error = 2131952658;

    public static int cm_StartPage_Search_ResetToDefaults = 2131952659;

    public static int cm_StartPage_Search_SearchIn_Content = 2131952660;

    public static int cm_StartPage_Search_SearchIn_Filename = 2131952661;

    public static int cm_Str_Mac_Decline = 2131952662;

    /**
     * The eight cm_SwitchLoginMethod_ entries take 2131952663 to 2131952670.
     */
    public static int cm_SwitchLoginMethod_Admin_Question = 2131952663;

    public static int cm_SwitchLoginMethod_BySSO = 2131952664;

    public static int cm_SwitchLoginMethod_ToMP_Error = 2131952665;

    public static int cm_SwitchLoginMethod_ToSSO_Admin_Confirm = 2131952666;

    public static int cm_SwitchLoginMethod_ToSSO_Admin_Decline = 2131952667;

    public static int cm_SwitchLoginMethod_ToSSO_Confirmation_Ok = 2131952668;

    public static int cm_SwitchLoginMethod_ToSSO_Error = 2131952669;

    public static int cm_SwitchLoginMethod_UseSSOToUnlock = 2131952670;

    public static int cm_TooManyLoginAttempts_Error = 2131952671;

    /**
     * The three cm_Upgrade_ entries are 2131952672 to 2131952674.
     */
    public static int cm_Upgrade_Downloading_Text = 2131952672;

    public static int cm_Upgrade_Error_Download = 2131952673;

    public static int cm_Upgrade_Update_Button = 2131952674;

    /**
     * The four lowercase cm_ entries close the block at 2131952675 to 2131952678, because
     * lowercase letters (97 and up) sort after every uppercase letter.
     */
    public static int cm_bySso = 2131952675;

    public static int cm_keepUsingMP = 2131952676;

    public static int cm_switchToSSONow = 2131952677;

    public static int cm_useSSOToUnlock = 2131952678;

    /**
     * collect_data is 2131952679, one below collect_data_fragment_title at 2131952680.
     */
    public static int collect_data = 2131952679;

    public static int collect_data_fragment_title = 2131952680;

    /**
     * This entry and the next two (2131952681 to 2131952683) are plain ints like the rest; no
     * identifier text is stored in this class. After them, the 18 numbers from 2131952684 to
     * 2131952701 are skipped before company_members.
     */
    public static int com_crashlytics_android_build_id = 2131952681;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131952682;

    public static int com_google_firebase_crashlytics_version_control_info = 2131952683;

    /**
     * company_members (2131952702) is one below company_members_subscription (2131952703) by the
     * prefix rule.
     */
    public static int company_members = 2131952702;

    public static int company_members_subscription = 2131952703;

    public static int completed = 2131952704;

    /**
     * confirm is 2131952705 and confirm_exit_dialog_title is 2131952707, so 2131952706 is skipped.
     */
    public static int confirm = 2131952705;

    public static int confirm_exit_dialog_title = 2131952707;

    public static int confirm_one_shared_item = 2131952708;

    public static int confirm_passwords_error = 2131952709;

    public static int confirm_revoke_access_sharing_folder_message = 2131952710;

    public static int confirm_revoke_my_access_sharing_folder_message = 2131952711;

    /**
     * confirmation (2131952712) follows every confirm_ name because the underscore (95) is below a
     * (97).
     */
    public static int confirmation = 2131952712;

    public static int confirmation_emergency_title = 2131952713;

    public static int confirmation_shared_title = 2131952714;

    public static int conflicts = 2131952715;

    public static int content_description_backspace = 2131952716;

    public static int content_description_create_new_login = 2131952717;

    /**
     * continueOnPhone is 2131952718, followed by its NoDevices and NotAuthorized1 forms at
     * 2131952719 and 2131952720.
     */
    public static int continueOnPhone = 2131952718;

    public static int continueOnPhoneNoDevices = 2131952719;

    public static int continueOnPhoneNotAuthorized1 = 2131952720;

    /**
     * The three convert_account_ entries are 2131952721 to 2131952723.
     */
    public static int convert_account_button_text_force = 2131952721;

    public static int convert_account_description_force = 2131952722;

    public static int convert_account_info_small = 2131952723;

    public static int cookies_and_other_site_data = 2131952724;

    /**
     * copied (2131952725) is one below copied_to_clipboard (2131952726) by the prefix rule.
     */
    public static int copied = 2131952725;

    public static int copied_to_clipboard = 2131952726;

    /**
     * copy_dialog_caption is 2131952727. The login copied and empty entries are 2131952728 and
     * 2131952729, and the password copied and empty entries are 2131952730 and 2131952731.
     */
    public static int copy_dialog_caption = 2131952727;

    public static int copy_dialog_login_copied = 2131952728;

    public static int copy_dialog_login_empty = 2131952729;

    public static int copy_dialog_password_copied = 2131952730;

    public static int copy_dialog_password_empty = 2131952731;

    public static int copy_password = 2131952732;

    /**
     * copy_username is 2131952734, with 2131952733 skipped after copy_password.
     */
    public static int copy_username = 2131952734;

    public static int copyright = 2131952735;

    /**
     * create is 2131952742, and the create_ entries follow through create_sharing_folder_checkbox
     * at 2131952759.
     */
    public static int create = 2131952742;

    public static int create_account_button = 2131952743;

    public static int create_contact_checkbox = 2131952744;

    public static int create_file_message = 2131952745;

    public static int create_file_title = 2131952746;

    public static int create_folder = 2131952747;

    public static int create_folder_error = 2131952748;

    public static int create_identity = 2131952749;

    public static int create_identity_checkbox = 2131952750;

    public static int create_login = 2131952751;

    public static int create_new = 2131952752;

    public static int create_new_identity = 2131952753;

    public static int create_new_login_from_filling_description = 2131952754;

    public static int create_new_password = 2131952755;

    public static int create_passcard_checkbox = 2131952756;

    public static int create_safenote = 2131952757;

    public static int create_safenote_checkbox = 2131952758;

    public static int create_sharing_folder_checkbox = 2131952759;

    public static int current_password_text = 2131952760;

    public static int currently_active_subscription = 2131952761;

    /**
     * The d_ entries run from 2131952762 to 2131952784. d_ sorts before daily because the
     * underscore (95) is below a (97).
     */
    public static int d_biometric_register_button = 2131952762;

    public static int d_biometric_register_message = 2131952763;

    public static int d_confirm_remove_download_message = 2131952764;

    public static int d_confirm_remove_download_title = 2131952765;

    public static int d_external_fingerprint_use_password = 2131952766;

    public static int d_fingerprint_register_button = 2131952767;

    public static int d_fingerprint_register_message = 2131952768;

    public static int d_fingerprint_register_title = 2131952769;

    public static int d_fingerprint_secure_title = 2131952770;

    public static int d_fingerprint_touch_sensor = 2131952771;

    public static int d_fingerprint_use_password = 2131952772;

    public static int d_master_password_secure_message_info = 2131952773;

    public static int d_pin_code_secure_wrong_pin_message = 2131952774;

    public static int d_pin_code_title = 2131952775;

    public static int d_remove_download_from_device_checkbox = 2131952776;

    public static int d_remove_item_from_list_message = 2131952777;

    public static int d_remove_title = 2131952778;

    public static int d_set_pin_code_confirm_message = 2131952779;

    public static int d_set_pin_code_info_message = 2131952780;

    public static int d_set_pin_code_title = 2131952781;

    public static int d_set_roboform_lock_title = 2131952782;

    public static int d_setup_biometric_button = 2131952783;

    public static int d_setup_biometric_message = 2131952784;

    /**
     * d_warning_data_integrity_title is 2131952787, with 2131952785 and 2131952786 skipped.
     * warning_data_integrity near the end of the table is a different number, 2131954221.
     */
    public static int d_warning_data_integrity_title = 2131952787;

    public static int daily = 2131952788;

    /**
     * The three dataItem entries (2131952789 to 2131952791) precede data_is_saved (2131952792)
     * because I (73) is below the underscore (95).
     */
    public static int dataItemChanged = 2131952789;

    public static int dataItemDeleted = 2131952790;

    public static int dataItemUnknown = 2131952791;

    public static int data_is_saved = 2131952792;

    public static int date_time_error = 2131952793;

    /**
     * days_without_backup is 2131952799, with 2131952794 to 2131952798 skipped.
     */
    public static int days_without_backup = 2131952799;

    public static int declined = 2131952800;

    public static int default_action_dialog_title = 2131952801;

    /**
     * This is an int id (2131952805), not client text. 2131952802 to 2131952804 are skipped before
     * it.
     */
    public static int default_web_client_id = 2131952805;

    /**
     * delete is 2131952806, and its four delete_ forms follow at 2131952807 to 2131952810.
     */
    public static int delete = 2131952806;

    public static int delete_all_checkbox = 2131952807;

    public static int delete_duplicates_menu_title = 2131952808;

    public static int delete_identity = 2131952809;

    public static int delete_n_items = 2131952810;

    /**
     * developer_two_pane_settings_on_tablets (2131952811) comes before developers_options
     * (2131952812) because the underscore (95) is below s (115).
     */
    public static int developer_two_pane_settings_on_tablets = 2131952811;

    public static int developers_options = 2131952812;

    public static int device_id = 2131952813;

    public static int device_sleep = 2131952814;

    /**
     * The three dialog_autosave_ entries are 2131952815 to 2131952817, and the three
     * dialog_block_autosave_ entries follow at 2131952818 to 2131952820.
     */
    public static int dialog_autosave_never = 2131952815;

    public static int dialog_autosave_new = 2131952816;

    public static int dialog_autosave_override = 2131952817;

    public static int dialog_block_autosave_message = 2131952818;

    public static int dialog_block_autosave_prevent = 2131952819;

    public static int dialog_block_autosave_title = 2131952820;

    public static int dialog_external_fill_drape = 2131952821;

    /**
     * dialog_request_permissions (2131952822) is one below its suffixed form at 2131952823 by the
     * prefix rule.
     */
    public static int dialog_request_permissions = 2131952822;

    public static int dialog_request_permissions_firefox = 2131952823;

    public static int dialog_update_info_str = 2131952824;

    public static int digits_seek_bar_description = 2131952825;

    public static int disableAnalyticsAndCrashlytics = 2131952826;

    public static int disableAnalyticsAndCrashlyticsDescription = 2131952827;

    public static int disabled_by_policy = 2131952828;

    public static int disclosureTitle = 2131952829;

    public static int dismiss = 2131952830;

    /**
     * The nine entries sharing this prefix run from 2131952831 to 2131952839. The save-bookmark
     * and save-passcard actions are one apart, at 2131952832 and 2131952833.
     */
    public static int dolphin_addon_description = 2131952831;

    public static int dolphin_dialog_actions_save_bookmark = 2131952832;

    public static int dolphin_dialog_actions_save_passcard = 2131952833;

    public static int dolphin_dialog_actions_title = 2131952834;

    public static int dolphin_dialog_autosave_message = 2131952835;

    public static int dolphin_dialog_autosave_never_save = 2131952836;

    public static int dolphin_dialog_autosave_title = 2131952837;

    public static int dolphin_dialog_delete_old_addon_message = 2131952838;

    public static int dolphin_dialog_delete_old_addon_title = 2131952839;

    public static int dolphin_incorrect_url_error_text = 2131952840;

    /**
     * domain is 2131952841, and the three domain_equiv_ entries follow at 2131952842 to
     * 2131952844.
     */
    public static int domain = 2131952841;

    public static int domain_equiv_fragment_title = 2131952842;

    public static int domain_equiv_group = 2131952843;

    public static int domain_equiv_new_group = 2131952844;

    /**
     * done is 2131952845, followed by the four dont_ entries at 2131952846 to 2131952849.
     */
    public static int done = 2131952845;

    public static int dont_change_checkbox = 2131952846;

    public static int dont_save = 2131952847;

    public static int dont_update = 2131952848;

    public static int dont_update_warning = 2131952849;

    /**
     * The four download_cellular_consent_ entries are 2131952850 to 2131952853. downloaded is
     * 2131952855, with 2131952854 skipped, and download_started, which sits after the sorted
     * table, is 2131954292.
     */
    public static int download_cellular_consent_allow = 2131952850;

    public static int download_cellular_consent_message = 2131952851;

    public static int download_cellular_consent_title = 2131952852;

    public static int download_cellular_consent_wifi_only = 2131952853;

    public static int downloaded = 2131952855;

    /**
     * The downloads_ entries run from 2131952856 to 2131952874. The five block messages (autoload,
     * by_policy, double_extension, malware, phishing) sit at 2131952859 to 2131952863, with
     * downloads_dialog_block_title right after at 2131952864.
     */
    public static int downloads_action_pause = 2131952856;

    public static int downloads_action_resume = 2131952857;

    public static int downloads_activity_title = 2131952858;

    public static int downloads_dialog_block_autoload = 2131952859;

    public static int downloads_dialog_block_by_policy_message = 2131952860;

    public static int downloads_dialog_block_double_extension_message = 2131952861;

    public static int downloads_dialog_block_malware_message = 2131952862;

    public static int downloads_dialog_block_phishing_message = 2131952863;

    public static int downloads_dialog_block_title = 2131952864;

    public static int downloads_dialog_cancel = 2131952865;

    public static int downloads_dialog_danger_message = 2131952866;

    public static int downloads_dialog_danger_title = 2131952867;

    public static int downloads_dialog_warning_message = 2131952868;

    public static int downloads_dialog_warning_title = 2131952869;

    public static int downloads_error_download_file = 2131952870;

    public static int downloads_file_download_complete = 2131952871;

    public static int downloads_file_download_failed = 2131952872;

    public static int downloads_no_selected = 2131952873;

    public static int downloads_state_paused = 2131952874;

    /**
     * dual_password is 2131952876, with 2131952875 skipped.
     */
    public static int dual_password = 2131952876;

    public static int dump_nav = 2131952877;

    public static int duplicatesdialog_applychanges_button = 2131952878;

    /**
     * edit is 2131952879 and its item-type forms follow. edit_login is 2131952889, with 2131952888
     * skipped after edit_default_password.
     */
    public static int edit = 2131952879;

    public static int edit_address = 2131952880;

    public static int edit_bank_account = 2131952881;

    public static int edit_bookmark = 2131952882;

    public static int edit_business = 2131952883;

    public static int edit_car = 2131952884;

    public static int edit_credit_card = 2131952885;

    public static int edit_custom = 2131952886;

    public static int edit_default_password = 2131952887;

    public static int edit_login = 2131952889;

    public static int edit_passport = 2131952890;

    public static int edit_person = 2131952891;

    public static int edit_safenote = 2131952892;

    /**
     * editor_cancel_confirm (2131952893) sorts after every edit_ name because o (111) is above the
     * underscore (95).
     */
    public static int editor_cancel_confirm = 2131952893;

    /**
     * email is 2131952894, followed by email_confirmation_missmatch_error and email_without_hyphen
     * at 2131952895 and 2131952896.
     */
    public static int email = 2131952894;

    public static int email_confirmation_missmatch_error = 2131952895;

    public static int email_without_hyphen = 2131952896;

    public static int emergency_access = 2131952897;

    public static int emergency_access_contact_tittle = 2131952898;

    public static int emergency_access_download_empty_view_message = 2131952899;

    /**
     * The three emergency_access_status_ entries are 2131952900 to 2131952902. The three
     * emergency_status_ entries are a separate set at 2131952907 to 2131952909.
     */
    public static int emergency_access_status_granted = 2131952900;

    public static int emergency_access_status_no_access = 2131952901;

    public static int emergency_access_status_requested = 2131952902;

    public static int emergency_add_contact_title = 2131952903;

    public static int emergency_purchase_description = 2131952904;

    public static int emergency_purchase_title = 2131952905;

    public static int emergency_request_time_message = 2131952906;

    public static int emergency_status_accepted = 2131952907;

    public static int emergency_status_invited = 2131952908;

    public static int emergency_status_rejected = 2131952909;

    public static int emergency_testator_info_title = 2131952910;

    public static int emergencyaccess_getdata_help_text2 = 2131952911;

    public static int emergencyaccessdataaccesstoconfirm_withsender_info2 = 2131952912;

    /**
     * The empty_ entries run from 2131952913 to 2131952923. empty_password precedes
     * empty_password_error by the prefix rule.
     */
    public static int empty_contact_message = 2131952913;

    public static int empty_email_confirmation_error = 2131952914;

    public static int empty_email_error = 2131952915;

    public static int empty_field = 2131952916;

    public static int empty_fields_only_checkbox = 2131952917;

    public static int empty_file_name = 2131952918;

    public static int empty_identity_message = 2131952919;

    public static int empty_login = 2131952920;

    public static int empty_password = 2131952921;

    public static int empty_password_error = 2131952922;

    public static int empty_url = 2131952923;

    /**
     * enable is 2131952924, and the five enable_autofill_ entries follow at 2131952925 to
     * 2131952929.
     */
    public static int enable = 2131952924;

    public static int enable_autofill_context = 2131952925;

    public static int enable_autofill_notification_dialog_accessility_title = 2131952926;

    public static int enable_autofill_notification_dialog_autofill_title = 2131952927;

    public static int enable_autofill_notification_dialog_description = 2131952928;

    public static int enable_autofill_notification_dialog_title = 2131952929;

    /**
     * enable_external_app_filling_explain (2131952930) is one below its _23 form (2131952931) by
     * the prefix rule.
     */
    public static int enable_external_app_filling_explain = 2131952930;

    public static int enable_external_app_filling_explain_23 = 2131952931;

    public static int enable_opening_links_message = 2131952932;

    public static int enable_opening_links_title = 2131952933;

    public static int enabled_for_new_accounts = 2131952934;

    public static int enjoy_dialog_sequence = 2131952935;

    public static int enjoy_dialog_text = 2131952936;

    public static int enter_full_password_prompt = 2131952937;

    public static int enter_password_for_credential_description = 2131952938;

    public static int enter_password_for_credential_title = 2131952939;

    public static int enter_receiver_email = 2131952940;

    public static int enter_server_password_description = 2131952941;

    public static int enter_server_password_title = 2131952942;

    public static int enter_valid_email = 2131952943;

    public static int enterprise_groups_not_enough_permissions_edit_account = 2131952944;

    /**
     * error is 2131952945 and error_accept_invitation is 2131952947, so 2131952946 is skipped.
     */
    public static int error = 2131952945;

    public static int error_accept_invitation = 2131952947;

    public static int error_accept_shared = 2131952948;

    public static int error_access_grant = 2131952949;

    public static int error_access_reject = 2131952950;

    public static int error_add_favorite = 2131952951;

    public static int error_already_exist = 2131952952;

    public static int error_app_not_found = 2131952953;

    public static int error_autofill_roboform_version = 2131952954;

    public static int error_autofill_setting_not_found = 2131952955;

    public static int error_billing_not_supported = 2131952956;

    public static int error_block_autosave = 2131952957;

    public static int error_broken_file = 2131952958;

    public static int error_choose_another_folder = 2131952959;

    public static int error_connect_to_billing_service = 2131952960;

    public static int error_console_eval_button_text = 2131952961;

    public static int error_console_eval_text_hint = 2131952962;

    public static int error_console_header_text_maximized = 2131952963;

    public static int error_console_header_text_minimized = 2131952964;

    public static int error_contains_unresolved_symbols = 2131952965;

    public static int error_data_storage_not_ready = 2131952966;

    public static int error_decline_shared = 2131952967;

    public static int error_direction_change = 2131952968;

    public static int error_empty_file_name = 2131952969;

    public static int error_file_creation = 2131952970;

    public static int error_file_exclusion = 2131952971;

    public static int error_file_read = 2131952972;

    public static int error_filename_contains_wrong_symbols = 2131952973;

    public static int error_grant_access = 2131952974;

    /**
     * error_identity_is_not_selected is 2131952976, with 2131952975 skipped after
     * error_grant_access.
     */
    public static int error_identity_is_not_selected = 2131952976;

    public static int error_incorrect_value = 2131952977;

    public static int error_instance_count = 2131952978;

    /**
     * error_invitation_accept (2131952979) and error_accept_invitation (2131952947) use the same
     * words in a different order and are different numbers. error_invitation_reject (2131952980)
     * and error_reject_invitation (2131952993) are likewise distinct, so callers must pick the
     * exact field.
     */
    public static int error_invitation_accept = 2131952979;

    public static int error_invitation_reject = 2131952980;

    public static int error_invite = 2131952981;

    public static int error_invite_contact = 2131952982;

    public static int error_license_active = 2131952983;

    public static int error_load_contacts = 2131952984;

    public static int error_load_testatos = 2131952985;

    public static int error_loading_data = 2131952986;

    public static int error_name_starts_with_incorrect_symbol = 2131952987;

    public static int error_need_dual_password = 2131952988;

    public static int error_new_and_old_password_equal = 2131952989;

    public static int error_not_valid_email = 2131952990;

    public static int error_permission_denied = 2131952991;

    public static int error_reject_access = 2131952992;

    public static int error_reject_invitation = 2131952993;

    public static int error_remove_blocking_domain = 2131952994;

    public static int error_request_access = 2131952995;

    /**
     * error_revoke (2131952996) heads error_revoke_access and error_revoke_contact at 2131952997
     * and 2131952998.
     */
    public static int error_revoke = 2131952996;

    public static int error_revoke_access = 2131952997;

    public static int error_revoke_contact = 2131952998;

    public static int error_save = 2131952999;

    public static int error_save_file_error = 2131953000;

    /**
     * error_send_email_request_permission is 2131953007. The six numbers after
     * error_save_file_error, 2131953001 to 2131953006, are skipped.
     */
    public static int error_send_email_request_permission = 2131953007;

    public static int error_send_mail_title = 2131953008;

    public static int error_subscription_not_found = 2131953009;

    public static int error_update_contact = 2131953010;

    public static int error_wrong_url = 2131953011;

    /**
     * The 25 event_ entries rise one by one from 2131953012 to 2131953036. Each is only an int, so
     * any event name a caller reports is not stored in this class.
     */
    public static int event_account_create_start = 2131953012;

    public static int event_account_created = 2131953013;

    public static int event_account_creation_failed = 2131953014;

    public static int event_autofill_request_failed = 2131953015;

    public static int event_autofill_request_successful = 2131953016;

    public static int event_autofill_requested = 2131953017;

    public static int event_dialog_create = 2131953018;

    public static int event_fragment_create = 2131953019;

    public static int event_item_created = 2131953020;

    public static int event_lock_type_selected = 2131953021;

    public static int event_login_complete = 2131953022;

    public static int event_login_failed = 2131953023;

    public static int event_login_request_otp = 2131953024;

    public static int event_login_start = 2131953025;

    public static int event_login_usage = 2131953026;

    public static int event_match_login = 2131953027;

    public static int event_passkey_created = 2131953028;

    public static int event_passkey_used = 2131953029;

    public static int event_send_creation_request = 2131953030;

    public static int event_setup_continue = 2131953031;

    public static int event_setup_start = 2131953032;

    public static int event_showed_login_usage = 2131953033;

    public static int event_success_autofill_activation = 2131953034;

    public static int event_totp_created = 2131953035;

    public static int event_webview_feature_support_snapshot = 2131953036;

    /**
     * The six everywhere_server_ entries take 2131953037 to 2131953042.
     */
    public static int everywhere_server_setting_address_description = 2131953037;

    public static int everywhere_server_setting_address_title = 2131953038;

    public static int everywhere_server_setting_port_description = 2131953039;

    public static int everywhere_server_setting_port_title = 2131953040;

    public static int everywhere_server_setting_title = 2131953041;

    public static int everywhere_server_switcher_description = 2131953042;

    public static int exclude = 2131953043;

    public static int exclude_similar_characters = 2131953044;

    public static int exit_confirm = 2131953045;

    public static int expiration_date = 2131953046;

    public static int expiration_time = 2131953047;

    /**
     * The two expired subscription entries are 2131953048 and 2131953049.
     */
    public static int expired_roboform_for_business_subscription = 2131953048;

    public static int expired_roboform_subscription = 2131953049;

    /**
     * extern_not_found is 2131953051, with 2131953050 skipped.
     */
    public static int extern_not_found = 2131953051;

    public static int external_app_filling_title = 2131953052;

    /**
     * f_file_fragment_new_file_name is 2131953053 and faceid is 2131953058, so 2131953054 to
     * 2131953057 are skipped.
     */
    public static int f_file_fragment_new_file_name = 2131953053;

    public static int faceid = 2131953058;

    public static int fails_to_run_explain = 2131953059;

    /**
     * family_plan_description is 2131953063, with 2131953060 to 2131953062 skipped after
     * fails_to_run_explain.
     */
    public static int family_plan_description = 2131953063;

    public static int family_plan_purchase_description = 2131953064;

    public static int family_plan_purchase_title = 2131953065;

    public static int fatal_local_service_connection = 2131953066;

    /**
     * featureUpdateAvailableDescription is 2131953068, with 2131953067 skipped. It precedes the
     * feature_ entries because U (85) is below the underscore (95).
     */
    public static int featureUpdateAvailableDescription = 2131953068;

    public static int feature_browse_web_description = 2131953069;

    public static int feature_create_identity_description = 2131953070;

    public static int feature_create_login_description = 2131953071;

    public static int feature_create_safenote_description = 2131953072;

    /**
     * feeback_dialog_text (2131953073) sorts before the feedback_ entries because, at the fourth
     * letter, b (98) is below d (100).
     */
    public static int feeback_dialog_text = 2131953073;

    public static int feedback_dlg_message = 2131953074;

    public static int feedback_dlg_title = 2131953075;

    public static int feedback_later_btn = 2131953076;

    public static int feedback_neg_btn = 2131953077;

    public static int feedback_pos_btn = 2131953078;

    public static int ff_new_version_dlg_body = 2131953079;

    public static int ff_new_version_dlg_title = 2131953080;

    public static int field_passcard_note_title = 2131953081;

    /**
     * file_delete, file_delete_pos and file_delete_title are 2131953082 to 2131953084.
     * file_not_saved heads its _message and _title forms at 2131953087 to 2131953089.
     */
    public static int file_delete = 2131953082;

    public static int file_delete_pos = 2131953083;

    public static int file_delete_title = 2131953084;

    public static int file_name = 2131953085;

    public static int file_not_found_error = 2131953086;

    public static int file_not_saved = 2131953087;

    public static int file_not_saved_message = 2131953088;

    public static int file_not_saved_title = 2131953089;

    public static int file_password = 2131953090;

    public static int file_read_error_title = 2131953091;

    public static int file_rename_dlg_title = 2131953092;

    public static int file_search_hint = 2131953093;

    public static int files_not_found = 2131953094;

    /**
     * fill is 2131953095, and the fill_ entries follow through fill_on_page_button_text at
     * 2131953108.
     */
    public static int fill = 2131953095;

    public static int fill_all_fields = 2131953096;

    public static int fill_empty_fields = 2131953097;

    public static int fill_form = 2131953098;

    public static int fill_form_dialog_title = 2131953099;

    public static int fill_form_empty_identity_description = 2131953100;

    public static int fill_form_empty_identity_title = 2131953101;

    public static int fill_form_empty_text = 2131953102;

    public static int fill_form_instances_dialog_fill_button = 2131953103;

    public static int fill_form_instances_dialog_title = 2131953104;

    public static int fill_from = 2131953105;

    public static int fill_from_another_login = 2131953106;

    public static int fill_non_empty_1 = 2131953107;

    public static int fill_on_page_button_text = 2131953108;

    public static int find_dot = 2131953109;

    /**
     * fingerprint_attempts_remains is 2131953110 and fingerprint_setup_failed is 2131953121, so
     * the ten numbers from 2131953111 to 2131953120 are skipped.
     */
    public static int fingerprint_attempts_remains = 2131953110;

    public static int fingerprint_setup_failed = 2131953121;

    public static int finish = 2131953122;

    /**
     * An int id like the rest (2131953123); no address text is stored in this class.
     */
    public static int firebase_database_url = 2131953123;

    public static int firefox_notfound_dlg_body = 2131953124;

    public static int firefox_notfound_dlg_title = 2131953125;

    public static int first_run_choice_exist_1 = 2131953126;

    /**
     * The three fn_cant_ entries are 2131953127 to 2131953129.
     */
    public static int fn_cant_end_with_space = 2131953127;

    public static int fn_cant_start_with_dot = 2131953128;

    public static int fn_cant_start_with_space = 2131953129;

    public static int folder_exists_error = 2131953130;

    public static int font_medium = 2131953131;

    public static int forget_password_business_message = 2131953132;

    public static int forgot_password_checkbox = 2131953133;

    public static int forward = 2131953134;

    public static int free = 2131953135;

    /**
     * This entry and the next are ints, 2131953136 and 2131953137. give_feedback is 2131953141, so
     * 2131953138 to 2131953140 are skipped.
     */
    public static int ga_trackingId = 2131953136;

    public static int gcm_defaultSenderId = 2131953137;

    public static int give_feedback = 2131953141;

    public static int go_fill = 2131953142;

    public static int go_to = 2131953143;

    public static int go_to_url_hint = 2131953144;

    /**
     * The five entries sharing this prefix (2131953145 to 2131953149) hold only int ids. No key,
     * id or bucket text is stored in this class.
     */
    public static int google_api_key = 2131953145;

    public static int google_app_id = 2131953146;

    public static int google_crash_reporting_api_key = 2131953147;

    public static int google_play_link = 2131953148;

    public static int google_storage_bucket = 2131953149;

    public static int goto_dot = 2131953150;

    public static int group_name = 2131953151;

    public static int group_roles_caption = 2131953152;

    /**
     * have_a_problem is 2131953153 and hide_contacts_item_text is 2131953156, so 2131953154 and
     * 2131953155 are skipped.
     */
    public static int have_a_problem = 2131953153;

    public static int hide_contacts_item_text = 2131953156;

    public static int hide_fields = 2131953157;

    public static int hide_identities_item_text = 2131953158;

    public static int home_folder_name = 2131953159;

    public static int home_tab = 2131953160;

    public static int homedir_title = 2131953161;

    /**
     * homepage_base is 2131953162, and the homepage_ entries follow through
     * homepage_reorder_top_hint at 2131953169.
     */
    public static int homepage_base = 2131953162;

    public static int homepage_empty_text = 2131953163;

    public static int homepage_empty_title = 2131953164;

    public static int homepage_fav_bookmarks_title = 2131953165;

    public static int homepage_fav_logins_title = 2131953166;

    public static int homepage_mru_title = 2131953167;

    public static int homepage_reorder_dialog_text = 2131953168;

    public static int homepage_reorder_top_hint = 2131953169;

    /**
     * http is 2131953175, with 2131953170 to 2131953174 skipped after the homepage entries. The
     * four http_auth_dialog_ entries follow at 2131953176 to 2131953179.
     */
    public static int http = 2131953175;

    public static int http_auth_dialog_checkbox = 2131953176;

    public static int http_auth_dialog_login_hint = 2131953177;

    public static int http_auth_dialog_password_hint = 2131953178;

    public static int http_auth_dialog_title = 2131953179;

    /**
     * id_empty_instance_button_text is 2131953181, with 2131953180 skipped.
     */
    public static int id_empty_instance_button_text = 2131953181;

    public static int id_empty_instance_title = 2131953182;

    public static int identical_items_detected = 2131953183;

    public static int identities = 2131953184;

    public static int identity_default_instance_name = 2131953185;

    public static int identity_empty_description1 = 2131953186;

    public static int identity_empty_list_text = 2131953187;

    public static int identity_empty_state_message = 2131953188;

    public static int identity_empty_tittle = 2131953189;

    public static int identity_name = 2131953190;

    public static int immediately = 2131953191;

    /**
     * The six TutorialStep_N entries here are consecutive, so step N is 2131953191 + N, from
     * 2131953192 for step 1 to 2131953197 for step 6.
     */
    public static int importPasswordsFromChrome_TutorialStep_1 = 2131953192;

    public static int importPasswordsFromChrome_TutorialStep_2 = 2131953193;

    public static int importPasswordsFromChrome_TutorialStep_3 = 2131953194;

    public static int importPasswordsFromChrome_TutorialStep_4 = 2131953195;

    public static int importPasswordsFromChrome_TutorialStep_5 = 2131953196;

    public static int importPasswordsFromChrome_TutorialStep_6 = 2131953197;

    public static int import_bookmars_loaded = 2131953198;

    public static int import_bookmars_repeated = 2131953199;

    public static int import_completed = 2131953200;

    public static int import_data_to_roboform = 2131953201;

    public static int import_from_csv_source_hint = 2131953202;

    public static int import_into_folder = 2131953203;

    public static int import_logins_loaded = 2131953204;

    public static int import_logins_repeated = 2131953205;

    public static int import_to_robofrom = 2131953206;

    /**
     * import_tutorial_step_N equals 2131953206 + N for N from 1 to 4. These are separate from the
     * six camelCase tutorial steps above.
     */
    public static int import_tutorial_step_1 = 2131953207;

    public static int import_tutorial_step_2 = 2131953208;

    public static int import_tutorial_step_3 = 2131953209;

    public static int import_tutorial_step_4 = 2131953210;

    public static int imported_passwords = 2131953211;

    /**
     * inline_suggestion_warning is 2131953214, with 2131953212 and 2131953213 skipped.
     */
    public static int inline_suggestion_warning = 2131953214;

    public static int install_app = 2131953215;

    public static int install_dolphin_dlg_body = 2131953216;

    public static int install_dolphin_dlg_title = 2131953217;

    public static int install_firefox_dlg_body = 2131953218;

    public static int install_firefox_dlg_title = 2131953219;

    public static int instance_name = 2131953220;

    /**
     * The seven item_type_ entries are 2131953221 to 2131953227. items_count is 2131953229, with
     * 2131953228 skipped.
     */
    public static int item_type_add_bookmark = 2131953221;

    public static int item_type_add_folder = 2131953222;

    public static int item_type_add_identity = 2131953223;

    public static int item_type_add_safenote = 2131953224;

    public static int item_type_add_shared_folder = 2131953225;

    public static int item_type_add_shared_group = 2131953226;

    public static int item_type_shared_folder = 2131953227;

    public static int items_count = 2131953229;

    public static int kochava_app_id = 2131953230;

    public static int label_accessability = 2131953231;

    public static int label_addon = 2131953232;

    public static int label_copy_and_paste = 2131953233;

    public static int label_dolphin = 2131953234;

    public static int label_file_showing = 2131953235;

    public static int label_fill_form = 2131953236;

    public static int label_firefox = 2131953237;

    public static int last_sync_failed = 2131953238;

    public static int later = 2131953239;

    public static int learn_more = 2131953240;

    public static int leave_this_page = 2131953241;

    public static int length_seek_bar_description = 2131953242;

    /**
     * license is 2131953247, with 2131953243 to 2131953246 skipped after
     * length_seek_bar_description.
     */
    public static int license = 2131953247;

    public static int license_link = 2131953248;

    public static int like_it = 2131953249;

    public static int limited_user = 2131953250;

    /**
     * The 19 load_error_ entries rise one by one from 2131953251 to 2131953269.
     */
    public static int load_error_authentication = 2131953251;

    public static int load_error_auto_recovery_attempt = 2131953252;

    public static int load_error_auto_recovery_message = 2131953253;

    public static int load_error_bad_url = 2131953254;

    public static int load_error_connect = 2131953255;

    public static int load_error_failed_ssl_handshake = 2131953256;

    public static int load_error_file = 2131953257;

    public static int load_error_file_not_found = 2131953258;

    public static int load_error_generic = 2131953259;

    public static int load_error_host_lookup = 2131953260;

    public static int load_error_io = 2131953261;

    public static int load_error_open_from_web_archive = 2131953262;

    public static int load_error_opened_cached_copy = 2131953263;

    public static int load_error_proxy_authentication = 2131953264;

    public static int load_error_redirect_loop = 2131953265;

    public static int load_error_timeout = 2131953266;

    public static int load_error_too_many_requests = 2131953267;

    public static int load_error_unsupported_auth_scheme = 2131953268;

    public static int load_error_unsupported_scheme = 2131953269;

    /**
     * The four local_network_access_ entries are 2131953270 to 2131953273.
     */
    public static int local_network_access_denied = 2131953270;

    public static int local_network_access_denied_title = 2131953271;

    public static int local_network_access_rationale = 2131953272;

    public static int local_network_access_title = 2131953273;

    public static int locale = 2131953274;

    public static int location = 2131953275;

    public static int log_in = 2131953276;

    public static int log_mail_title = 2131953277;

    public static int log_nothing = 2131953278;

    public static int log_out = 2131953279;

    public static int login = 2131953280;

    public static int login_name = 2131953281;

    public static int login_not_allowed_by_license = 2131953282;

    public static int login_to_roboform = 2131953283;

    public static int logins = 2131953284;

    public static int logout_dlg_body = 2131953285;

    public static int logout_dlg_checkbox_text = 2131953286;

    /**
     * lowMemoryWarning is 2131953287 and manager is 2131953371, so the 83 numbers from 2131953288
     * to 2131953370 are skipped.
     */
    public static int lowMemoryWarning = 2131953287;

    public static int manager = 2131953371;

    public static int manual = 2131953372;

    public static int manual_fill = 2131953373;

    public static int manual_link = 2131953374;

    public static int market_ver = 2131953375;

    /**
     * master_password is 2131953376, and its ten suffixed forms follow at 2131953377 to
     * 2131953386.
     */
    public static int master_password = 2131953376;

    public static int master_password_confirm_password = 2131953377;

    public static int master_password_demands = 2131953378;

    public static int master_password_error_do_not_match = 2131953379;

    public static int master_password_error_message = 2131953380;

    public static int master_password_expired_by_policy = 2131953381;

    public static int master_password_for_read_credential = 2131953382;

    public static int master_password_for_sync = 2131953383;

    public static int master_password_hint = 2131953384;

    public static int master_password_new_password = 2131953385;

    public static int master_password_wrong_error = 2131953386;

    public static int match_url = 2131953387;

    public static int matching_dialog_create_new = 2131953388;

    public static int matching_empty_list_text1 = 2131953389;

    public static int matching_fields = 2131953390;

    public static int matchings = 2131953391;

    /**
     * max_length_password_error is 2131953414. After matchings at 2131953391, the 22 numbers from
     * 2131953392 to 2131953413 are skipped.
     */
    public static int max_length_password_error = 2131953414;

    public static int max_tabs_warning = 2131953415;

    /**
     * The 69 menu_ entries rise one by one from 2131953416 to menu_view_download at 2131953484.
     */
    public static int menu_action_add = 2131953416;

    public static int menu_browser_history_copy_link = 2131953417;

    public static int menu_browser_history_open_new_tab = 2131953418;

    public static int menu_browser_history_share_link = 2131953419;

    public static int menu_cancel_select_folder_title = 2131953420;

    public static int menu_close = 2131953421;

    public static int menu_create_new_folder = 2131953422;

    public static int menu_dimain_equiv_delete = 2131953423;

    public static int menu_dimain_equiv_new = 2131953424;

    public static int menu_new_tab = 2131953425;

    public static int menu_preferences = 2131953426;

    public static int menu_saved_filled_forms = 2131953427;

    public static int menu_select_folder_title = 2131953428;

    public static int menu_show_matchings = 2131953429;

    public static int menu_show_title_bar_ic = 2131953430;

    public static int menu_submit = 2131953431;

    public static int menu_title_add_safenote = 2131953432;

    public static int menu_title_addr_copy = 2131953433;

    public static int menu_title_addr_paste_go = 2131953434;

    public static int menu_title_addr_share = 2131953435;

    public static int menu_title_clean_downloads = 2131953436;

    public static int menu_title_close_all_tabs = 2131953437;

    public static int menu_title_com_save = 2131953438;

    public static int menu_title_com_saveas = 2131953439;

    public static int menu_title_com_settings = 2131953440;

    public static int menu_title_copy_link_address = 2131953441;

    public static int menu_title_file_delete = 2131953442;

    /**
     * menu_title_file_favorites_2 and _3 are 2131953443 and 2131953444, and their _rem_ forms are
     * 2131953445 and 2131953446. The digits are part of the names, not offsets.
     */
    public static int menu_title_file_favorites_2 = 2131953443;

    public static int menu_title_file_favorites_3 = 2131953444;

    public static int menu_title_file_favorites_rem_2 = 2131953445;

    public static int menu_title_file_favorites_rem_3 = 2131953446;

    public static int menu_title_file_go_and_fill = 2131953447;

    public static int menu_title_file_goto = 2131953448;

    public static int menu_title_file_login = 2131953449;

    public static int menu_title_file_move = 2131953450;

    public static int menu_title_file_rename = 2131953451;

    public static int menu_title_file_show = 2131953452;

    public static int menu_title_folder_hide = 2131953453;

    public static int menu_title_folder_show = 2131953454;

    public static int menu_title_font_size_dialog = 2131953455;

    public static int menu_title_fsb_edit = 2131953456;

    public static int menu_title_fsb_search = 2131953457;

    public static int menu_title_fsb_send = 2131953458;

    public static int menu_title_fsb_show_fields = 2131953459;

    public static int menu_title_fsb_sync = 2131953460;

    public static int menu_title_group_settings = 2131953461;

    public static int menu_title_img_copy_url = 2131953462;

    public static int menu_title_img_open_in_new_tab = 2131953463;

    public static int menu_title_img_save = 2131953464;

    public static int menu_title_make_share = 2131953465;

    public static int menu_title_new_tab = 2131953466;

    public static int menu_title_open_in_new_tab = 2131953467;

    public static int menu_title_share = 2131953468;

    public static int menu_title_share_link = 2131953469;

    public static int menu_title_sort = 2131953470;

    public static int menu_title_stop_shared = 2131953471;

    public static int menu_title_sync_diff_confirm = 2131953472;

    public static int menu_title_web_about = 2131953473;

    public static int menu_title_web_downloads = 2131953474;

    public static int menu_title_web_feedback = 2131953475;

    public static int menu_title_web_fill = 2131953476;

    public static int menu_title_web_fill_identity = 2131953477;

    public static int menu_title_web_gen_password = 2131953478;

    public static int menu_title_web_history = 2131953479;

    public static int menu_title_web_matching = 2131953480;

    public static int menu_title_web_print = 2131953481;

    public static int menu_title_web_save_bookmark = 2131953482;

    public static int menu_title_web_save_login = 2131953483;

    public static int menu_view_download = 2131953484;

    public static int message_checking = 2131953485;

    public static int message_missing = 2131953486;

    /**
     * minimum_count_of_digits is 2131953487 and modificationDetected is 2131953493, so 2131953488
     * to 2131953492 are skipped.
     */
    public static int minimum_count_of_digits = 2131953487;

    public static int modificationDetected = 2131953493;

    public static int monthly = 2131953494;

    /**
     * n_a is 2131953561, after monthly at 2131953494, so the 66 numbers from 2131953495 to
     * 2131953560 are skipped. n_ sorts before name because the underscore (95) is below a (97).
     */
    public static int n_a = 2131953561;

    public static int name = 2131953562;

    /**
     * The four nav_title_ entries are 2131953565 to 2131953568, with 2131953563 and 2131953564
     * skipped before them.
     */
    public static int nav_title_browser = 2131953565;

    public static int nav_title_identity = 2131953566;

    public static int nav_title_start_page = 2131953567;

    public static int nav_title_tools = 2131953568;

    /**
     * network_error is 2131953570, with 2131953569 skipped.
     */
    public static int network_error = 2131953570;

    public static int network_error_title = 2131953571;

    public static int new_contact = 2131953572;

    public static int new_folder_dlg_title = 2131953573;

    public static int new_identity = 2131953574;

    public static int new_incognito_tab = 2131953575;

    public static int new_instance_prefix_name = 2131953576;

    public static int new_master_password_statistics_title = 2131953577;

    public static int new_password_text = 2131953578;

    public static int new_password_text_confirm = 2131953579;

    public static int new_tab = 2131953580;

    public static int next = 2131953581;

    /**
     * no is 2131953582. noConnectedDevices (2131953583) sits between no and no_history_here
     * because C (67) is below the underscore (95).
     */
    public static int no = 2131953582;

    public static int noConnectedDevices = 2131953583;

    /**
     * no_history_here is 2131953584, no_matches is 2131953586 and no_space_left_on_device_error is
     * 2131953589, so 2131953585 and 2131953588 are skipped.
     */
    public static int no_history_here = 2131953584;

    public static int no_matches = 2131953586;

    public static int no_matchings_found = 2131953587;

    public static int no_space_left_on_device_error = 2131953589;

    public static int no_space_left_on_device_title = 2131953590;

    public static int no_thanks = 2131953591;

    public static int not_decrypt_data_recrypt_info = 2131953592;

    public static int not_logged_in_toast = 2131953593;

    public static int not_now = 2131953594;

    /**
     * note is 2131953596, with 2131953595 skipped.
     */
    public static int note = 2131953596;

    public static int notification_message = 2131953597;

    public static int notification_never_logout_message = 2131953598;

    public static int notification_time_left_logout = 2131953599;

    public static int number_of_characters = 2131953600;

    public static int off = 2131953601;

    public static int offlineAccessDisabled = 2131953602;

    public static int ok = 2131953603;

    public static int on = 2131953604;

    /**
     * The six one_time_password_ entries take 2131953605 to 2131953610.
     */
    public static int one_time_password_description_email = 2131953605;

    public static int one_time_password_description_google_auth = 2131953606;

    public static int one_time_password_description_sms = 2131953607;

    public static int one_time_password_hint = 2131953608;

    public static int one_time_password_is_on_text = 2131953609;

    public static int one_time_password_title = 2131953610;

    public static int only_for_use = 2131953611;

    /**
     * open is 2131953612, openWear is 2131953613 and open_app is 2131953614; W (87) sorts below
     * the underscore (95).
     */
    public static int open = 2131953612;

    public static int openWear = 2131953613;

    public static int open_app = 2131953614;

    public static int open_chrome = 2131953615;

    public static int open_login_failed = 2131953616;

    /**
     * The four open_tab_on_setting_ entries are 2131953617 to 2131953620.
     */
    public static int open_tab_on_setting_all_popular_items = 2131953617;

    public static int open_tab_on_setting_last_selected_sorting = 2131953618;

    public static int open_tab_on_setting_pinned_items = 2131953619;

    public static int open_tab_on_setting_web_browser = 2131953620;

    /**
     * The two otp_ entries are 2131953622 and 2131953623, with 2131953621 skipped.
     */
    public static int otp_google_auth_problem_description = 2131953622;

    public static int otp_sms_problem_description = 2131953623;

    public static int outdatedChromeEngine = 2131953624;

    public static int outdatedWebviewEngine = 2131953625;

    public static int override_lock = 2131953626;

    public static int overwrite = 2131953627;

    public static int page_info = 2131953628;

    public static int parental_control_description = 2131953629;

    public static int parental_control_message = 2131953630;

    public static int parental_control_title = 2131953631;

    public static int password = 2131953632;

    public static int password_audit_reused_password_group_item_title = 2131953633;

    public static int password_gen_title = 2131953634;

    public static int password_generate_hex_digits_only = 2131953635;

    public static int password_generate_use_digits = 2131953636;

    public static int password_generate_use_lowercase = 2131953637;

    public static int password_generate_use_special_symbols = 2131953638;

    public static int password_generate_use_uppercase = 2131953639;

    public static int password_generator = 2131953640;

    public static int password_mask = 2131953641;

    public static int password_statistics_description = 2131953642;

    public static int password_statistics_title = 2131953643;

    /**
     * This entry is 2131953645, with 2131953644 skipped. percent_value is 2131953650, with
     * 2131953646 to 2131953649 skipped.
     */
    public static int password_was_copied_to_clipboard_message = 2131953645;

    public static int percent_value = 2131953650;

    public static int permissionsRequestFailed = 2131953651;

    public static int permissions_error = 2131953652;

    public static int permissions_error_title = 2131953653;

    /**
     * The pin_code_ entries take 2131953654 to 2131953660. pin_confirm_, pin_hint and pin_warning
     * follow at 2131953661 to 2131953664.
     */
    public static int pin_code_changed = 2131953654;

    public static int pin_code_done = 2131953655;

    public static int pin_code_drop_master = 2131953656;

    public static int pin_code_edit_hint = 2131953657;

    public static int pin_code_error = 2131953658;

    public static int pin_code_prompt = 2131953659;

    public static int pin_code_title = 2131953660;

    public static int pin_confirm_error_do_not_match = 2131953661;

    public static int pin_confirm_hint = 2131953662;

    public static int pin_hint = 2131953663;

    public static int pin_warning = 2131953664;

    public static int pinned_item = 2131953665;

    /**
     * The two pleaseTurn entries (2131953666 and 2131953667) precede please_ because T (84) is
     * below the underscore (95).
     */
    public static int pleaseTurnOffDontKeepActivities = 2131953666;

    public static int pleaseTurnOnAnimation = 2131953667;

    public static int please_enter_a_valid_email_address = 2131953668;

    public static int please_update_cache = 2131953669;

    public static int please_wait = 2131953670;

    public static int popular_logins = 2131953671;

    public static int popular_sort_type = 2131953672;

    public static int popular_sort_type_short = 2131953673;

    /**
     * The three camelCase pref entries (2131953674 to 2131953676) precede every pref_ name because
     * A (65) and W (87) are below the underscore (95).
     */
    public static int prefAutoclearClipboard = 2131953674;

    public static int prefAutoclearClipboardDescription = 2131953675;

    public static int prefWebThemeFromApp = 2131953676;

    /**
     * The 133 pref_ entries rise one by one from 2131953677 to 2131953809.
     */
    public static int pref_action_browser_adblock = 2131953677;

    public static int pref_action_browser_adblock_allowlist = 2131953678;

    public static int pref_action_browser_adblock_allowlist_description = 2131953679;

    public static int pref_action_browser_adblock_divider = 2131953680;

    public static int pref_action_browser_adblock_dns = 2131953681;

    public static int pref_action_by_tap_on_passcard_title = 2131953682;

    public static int pref_allow_make_screenshots_summary = 2131953683;

    public static int pref_allow_make_screenshots_title = 2131953684;

    public static int pref_always_show_passwords_boolean_summary = 2131953685;

    public static int pref_always_show_passwords_boolean_title = 2131953686;

    public static int pref_apply_app_filling = 2131953687;

    public static int pref_apply_chrome_filling = 2131953688;

    public static int pref_apply_chrome_filling_description = 2131953689;

    public static int pref_blocked_autosave_list_title = 2131953690;

    public static int pref_blocked_autosave_lost_summary = 2131953691;

    public static int pref_browser_private_mode = 2131953692;

    public static int pref_browser_reader_mode = 2131953693;

    public static int pref_browser_search_agent_title = 2131953694;

    public static int pref_browser_use_desktop_ua_summary = 2131953695;

    public static int pref_browser_use_desktop_ua_title = 2131953696;

    public static int pref_bypass_autofill_inline_bug_with_clipboard = 2131953697;

    public static int pref_bypass_autofill_inline_bug_with_clipboard_description = 2131953698;

    public static int pref_clear_web_cookie = 2131953699;

    public static int pref_clear_web_history_summary = 2131953700;

    public static int pref_clear_web_history_title = 2131953701;

    public static int pref_content_search_engine = 2131953702;

    public static int pref_convert_account_title = 2131953703;

    public static int pref_dark_scheme = 2131953704;

    public static int pref_do_auto_sync_summary = 2131953705;

    public static int pref_do_auto_sync_title = 2131953706;

    public static int pref_domain_equiv_title = 2131953707;

    public static int pref_edit_roboform_online_account_summary = 2131953708;

    public static int pref_edit_roboform_online_account_title = 2131953709;

    public static int pref_edit_roboform_online_subscription_summary = 2131953710;

    public static int pref_edit_roboform_online_subscription_title = 2131953711;

    public static int pref_eye_comfort_scheme = 2131953712;

    public static int pref_fast_analyze_boolean_summary = 2131953713;

    public static int pref_favorites_item_count_2 = 2131953714;

    public static int pref_fill_empty_fields_only_summary = 2131953715;

    public static int pref_fill_empty_fields_only_title = 2131953716;

    public static int pref_fill_empty_only_title = 2131953717;

    public static int pref_firefox_plugin_title = 2131953718;

    public static int pref_forms_autosave_boolean_summary = 2131953719;

    public static int pref_forms_autosave_boolean_title = 2131953720;

    public static int pref_hide_folders_summary = 2131953721;

    public static int pref_hide_folders_title = 2131953722;

    /**
     * These three entries hold int ids only, 2131953723 to 2131953725; no count value is stored in
     * this class.
     */
    public static int pref_home_bookmarks_count_default = 2131953723;

    public static int pref_home_logins_count_default = 2131953724;

    public static int pref_home_mru_count_default = 2131953725;

    public static int pref_import = 2131953726;

    public static int pref_inline_suggestion_enabled = 2131953727;

    public static int pref_keep_alive = 2131953728;

    public static int pref_keep_alive_description = 2131953729;

    /**
     * Each keep_mp_in_ option has its _summary entry one below its _title entry; encrypted, for
     * example, is 2131953730 and 2131953731. The bare pref_keep_mp_in_title is 2131953736, after
     * all the options, because t (116) is above e, m and s.
     */
    public static int pref_keep_mp_in_encrypted_summary = 2131953730;

    public static int pref_keep_mp_in_encrypted_title = 2131953731;

    public static int pref_keep_mp_in_memory_summary = 2131953732;

    public static int pref_keep_mp_in_memory_title = 2131953733;

    public static int pref_keep_mp_in_service_summary = 2131953734;

    public static int pref_keep_mp_in_service_title = 2131953735;

    public static int pref_keep_mp_in_title = 2131953736;

    public static int pref_light_scheme = 2131953737;

    public static int pref_listen_page = 2131953738;

    public static int pref_lock_app_timeout_title = 2131953739;

    public static int pref_lock_on_exit = 2131953740;

    /**
     * The lock option entries run from 2131953741 to 2131953748, and the title and toast entries
     * are 2131953749 and 2131953750. The value order follows the names only.
     */
    public static int pref_lock_roboform_biometric = 2131953741;

    public static int pref_lock_roboform_biometric_fingerprint = 2131953742;

    public static int pref_lock_roboform_fingerprint = 2131953743;

    public static int pref_lock_roboform_fingerprint_and_pin = 2131953744;

    public static int pref_lock_roboform_off = 2131953745;

    public static int pref_lock_roboform_pin = 2131953746;

    public static int pref_lock_roboform_pin_biometric = 2131953747;

    public static int pref_lock_roboform_pin_biometric_fingerprint = 2131953748;

    public static int pref_lock_roboform_title = 2131953749;

    public static int pref_lock_roboform_toast = 2131953750;

    public static int pref_logs_title = 2131953751;

    public static int pref_low_secure_mode_summary = 2131953752;

    public static int pref_max_tab_count_default = 2131953753;

    public static int pref_max_tab_count_default_summary = 2131953754;

    public static int pref_max_tab_count_default_title = 2131953755;

    public static int pref_native_autofill = 2131953756;

    public static int pref_navigator = 2131953757;

    public static int pref_passcrad_grid_page_view_summary = 2131953758;

    public static int pref_passcrad_grid_page_view_title = 2131953759;

    public static int pref_passwordexpire_default_time_text = 2131953760;

    public static int pref_pincode_clear = 2131953761;

    public static int pref_pincode_present_title = 2131953762;

    public static int pref_pincode_title = 2131953763;

    public static int pref_pref_reset_password_on_exit_boolean_title = 2131953764;

    public static int pref_private_mode_disabled = 2131953765;

    public static int pref_private_mode_enabled = 2131953766;

    /**
     * The eleven pref_reader_mode_ entries take 2131953767 to 2131953777, and the three
     * pref_reading_mode_ entries follow at 2131953778 to 2131953780.
     */
    public static int pref_reader_mode_fontfamily = 2131953767;

    public static int pref_reader_mode_fontsize = 2131953768;

    public static int pref_reader_mode_incompatible = 2131953769;

    public static int pref_reader_mode_letter_spacing = 2131953770;

    public static int pref_reader_mode_line_height = 2131953771;

    public static int pref_reader_mode_max_width = 2131953772;

    public static int pref_reader_mode_padding = 2131953773;

    public static int pref_reader_mode_paragraph_spacing = 2131953774;

    public static int pref_reader_mode_preview_body = 2131953775;

    public static int pref_reader_mode_preview_title = 2131953776;

    public static int pref_reader_mode_typography = 2131953777;

    public static int pref_reading_mode_auto = 2131953778;

    public static int pref_reading_mode_manually = 2131953779;

    public static int pref_reading_mode_manually_back = 2131953780;

    public static int pref_reminder_sync_timeout_title = 2131953781;

    public static int pref_remove_local_data_summary = 2131953782;

    public static int pref_remove_local_data_title = 2131953783;

    public static int pref_reorder_items_2 = 2131953784;

    public static int pref_set_master_password_summary = 2131953785;

    public static int pref_set_master_password_title = 2131953786;

    public static int pref_show_diff_on_sync_summary = 2131953787;

    public static int pref_show_diff_on_sync_title = 2131953788;

    public static int pref_start_from_browser_title = 2131953789;

    public static int pref_starting_sync_auto_description = 2131953790;

    public static int pref_starting_sync_reminder_description = 2131953791;

    public static int pref_starting_sync_title = 2131953792;

    public static int pref_submit_after_fill_summary = 2131953793;

    public static int pref_submit_after_fill_title = 2131953794;

    public static int pref_sync_method_title = 2131953795;

    public static int pref_sync_reminder_title = 2131953796;

    public static int pref_sync_startpage = 2131953797;

    public static int pref_sync_type_automatic_title = 2131953798;

    public static int pref_sync_type_reminder_title = 2131953799;

    public static int pref_system_scheme = 2131953800;

    public static int pref_theme_title = 2131953801;

    public static int pref_tools = 2131953802;

    public static int pref_translate_page = 2131953803;

    /**
     * The three pref_tts_ entries, pitch, rate and volume, are 2131953804 to 2131953806.
     */
    public static int pref_tts_pitch = 2131953804;

    public static int pref_tts_rate = 2131953805;

    public static int pref_tts_volume = 2131953806;

    public static int pref_unlock_app_method_title = 2131953807;

    public static int pref_use_div_as_password_separator_boolean_summary = 2131953808;

    public static int pref_use_div_as_password_separator_boolean_title = 2131953809;

    public static int prepare = 2131953810;

    public static int privacy_policy_link = 2131953811;

    public static int proceed = 2131953812;

    public static int progress_action = 2131953813;

    public static int progress_message = 2131953814;

    public static int project_id = 2131953815;

    public static int prominentDisclosure = 2131953816;

    public static int prominentDisclosure2 = 2131953817;

    public static int protect = 2131953818;

    public static int protect_all_checkbox = 2131953819;

    public static int protect_data_status = 2131953820;

    /**
     * The nine purchase_ entries take 2131953821 to 2131953829.
     */
    public static int purchase_backup_benefit = 2131953821;

    public static int purchase_in_progress_description = 2131953822;

    public static int purchase_priority_support_benefit = 2131953823;

    public static int purchase_process_cancelled = 2131953824;

    public static int purchase_share_benefit = 2131953825;

    public static int purchase_sync_benefit = 2131953826;

    public static int purchase_upgrade_to_family_account = 2131953827;

    public static int purchase_users_benefit = 2131953828;

    public static int purchase_validation_timeout_dialog_message = 2131953829;

    /**
     * rate_dialog_text is 2131953832, with 2131953830 and 2131953831 skipped.
     */
    public static int rate_dialog_text = 2131953832;

    public static int rate_roboform = 2131953833;

    public static int reanalyze = 2131953834;

    public static int received_has_no_permissions = 2131953835;

    public static int recent_sort_type = 2131953836;

    public static int recent_sort_type_short = 2131953837;

    public static int recrypt_account_title = 2131953838;

    public static int recrypt_data_fragment_title = 2131953839;

    public static int recrypt_data_title = 2131953840;

    public static int reencrypt = 2131953841;

    /**
     * The four registration_ entries are 2131953842 to 2131953845.
     */
    public static int registration_congratulations = 2131953842;

    public static int registration_congratulations_info_text = 2131953843;

    public static int registration_congratulations_info_title = 2131953844;

    public static int registration_success = 2131953845;

    public static int reload = 2131953846;

    public static int remember_my_decision = 2131953847;

    public static int remind_me_later = 2131953848;

    public static int remove = 2131953849;

    public static int remove_access = 2131953850;

    public static int remove_history_item = 2131953851;

    public static int remove_my_access = 2131953852;

    public static int rename = 2131953853;

    public static int repackDetected = 2131953854;

    public static int repeat_master_password = 2131953855;

    public static int replace = 2131953856;

    public static int replace_dialog_body = 2131953857;

    public static int replace_dialog_title = 2131953858;

    public static int report_email = 2131953859;

    public static int requestPermission = 2131953860;

    public static int resend = 2131953861;

    public static int reset = 2131953862;

    public static int reset_password_after_app_exit = 2131953863;

    public static int restart_application = 2131953864;

    public static int restore_defaults = 2131953865;

    public static int review_on_play_store = 2131953866;

    public static int revoke_access = 2131953867;

    public static int rf_addon_activity_title = 2131953868;

    public static int rlz_access_point = 2131953869;

    public static int roboform_account = 2131953870;

    public static int roboform_premium = 2131953871;

    /**
     * The 33 s_oreg_ entries rise one by one from 2131953872 to 2131953904. s_ sorts before
     * safenote_ because the underscore (95) is below a (97).
     */
    public static int s_oreg_confirm_info = 2131953872;

    public static int s_oreg_confirm_pwd = 2131953873;

    public static int s_oreg_congrat = 2131953874;

    public static int s_oreg_congrat_text = 2131953875;

    public static int s_oreg_email = 2131953876;

    public static int s_oreg_hello_1 = 2131953877;

    public static int s_oreg_master_confirm_hint = 2131953878;

    public static int s_oreg_master_pass_descr = 2131953879;

    public static int s_oreg_master_pass_title = 2131953880;

    public static int s_oreg_mp_confirm_error = 2131953881;

    public static int s_oreg_mp_match_confirm_error = 2131953882;

    public static int s_oreg_name = 2131953883;

    public static int s_oreg_name_info = 2131953884;

    public static int s_oreg_need_email_info = 2131953885;

    public static int s_oreg_need_wait = 2131953886;

    public static int s_oreg_pass_more_than_500 = 2131953887;

    public static int s_oreg_pass_too_long = 2131953888;

    public static int s_oreg_pass_too_short = 2131953889;

    public static int s_oreg_password = 2131953890;

    public static int s_oreg_pin_confirm_hint = 2131953891;

    public static int s_oreg_pin_hint = 2131953892;

    public static int s_oreg_pin_match_confirm_error = 2131953893;

    public static int s_oreg_positive = 2131953894;

    public static int s_oreg_pwd_info = 2131953895;

    public static int s_oreg_save = 2131953896;

    public static int s_oreg_start = 2131953897;

    public static int s_oreg_title_info_end = 2131953898;

    public static int s_oreg_title_info_start = 2131953899;

    public static int s_oreg_title_register = 2131953900;

    public static int s_oreg_uid_info = 2131953901;

    public static int s_oreg_uid_too_short = 2131953902;

    public static int s_oreg_userid = 2131953903;

    public static int s_oreg_wait = 2131953904;

    public static int safenote_name_hint = 2131953905;

    public static int sale_dialog_header_title = 2131953906;

    public static int sale_subtitle = 2131953907;

    public static int sale_title = 2131953908;

    public static int sale_upgrade_now_button = 2131953909;

    /**
     * save is 2131953910 and the save_ entries run to 2131953928. saved (2131953929) comes after
     * every save_ name because the underscore (95) is below d (100).
     */
    public static int save = 2131953910;

    public static int save_as = 2131953911;

    public static int save_bookmark_checkbox = 2131953912;

    public static int save_bookmark_dialog_title = 2131953913;

    public static int save_changes = 2131953914;

    public static int save_changes_question = 2131953915;

    public static int save_contact_dialog_title = 2131953916;

    public static int save_data = 2131953917;

    public static int save_file_title = 2131953918;

    public static int save_form_data = 2131953919;

    public static int save_identity_dialog_title = 2131953920;

    public static int save_passcard_checkbox = 2131953921;

    public static int save_passcard_dialog_title = 2131953922;

    public static int save_passcard_nothing = 2131953923;

    public static int save_passcard_protected = 2131953924;

    public static int save_safenote_dialog_title = 2131953925;

    public static int save_searchcard_dialog_title = 2131953926;

    public static int save_to = 2131953927;

    public static int save_to_bookmarks = 2131953928;

    public static int saved = 2131953929;

    /**
     * scanNewCard is 2131953930 and sdcard_notfound_dlg_body is 2131953932, so 2131953931 is
     * skipped.
     */
    public static int scanNewCard = 2131953930;

    public static int sdcard_notfound_dlg_body = 2131953932;

    public static int sdcard_notfound_dlg_title = 2131953933;

    public static int search_button_text = 2131953934;

    public static int search_hint = 2131953935;

    public static int search_label = 2131953936;

    /**
     * search_result_nothing is 2131953938, with 2131953937 skipped after search_label.
     */
    public static int search_result_nothing = 2131953938;

    public static int search_result_title = 2131953939;

    /**
     * security_center is 2131953948. After search_result_title at 2131953939, the eight numbers
     * from 2131953940 to 2131953947 are skipped.
     */
    public static int security_center = 2131953948;

    public static int security_center_empty_view_message = 2131953949;

    public static int security_center_search_empty_view_message = 2131953950;

    /**
     * The six security_wizard_ entries take 2131953951 to 2131953956.
     */
    public static int security_wizard_6_pin_code_info = 2131953951;

    public static int security_wizard_face_id_info = 2131953952;

    public static int security_wizard_fingerprint_info = 2131953953;

    public static int security_wizard_pin_code_info = 2131953954;

    public static int security_wizard_turn_face_id_on_button = 2131953955;

    public static int security_wizard_turn_fingerprint_on_button = 2131953956;

    public static int select_a_field = 2131953957;

    public static int select_atleast_one_protection_method = 2131953958;

    public static int select_dot = 2131953959;

    public static int select_identity = 2131953960;

    public static int select_plan = 2131953961;

    public static int select_server_location = 2131953962;

    /**
     * send_email_title is 2131953964, with 2131953963 skipped.
     */
    public static int send_email_title = 2131953964;

    public static int send_otp_by_email = 2131953965;

    public static int send_rfapi_title = 2131953966;

    public static int send_to_email = 2131953967;

    public static int sent = 2131953968;

    public static int server = 2131953969;

    public static int server_maintenance = 2131953970;

    public static int service_description = 2131953971;

    public static int service_name = 2131953972;

    public static int set_new_password_description = 2131953973;

    public static int set_your_pin = 2131953974;

    /**
     * The eleven setting_category_ entries take 2131953975 to 2131953985.
     */
    public static int setting_category_about_title = 2131953975;

    public static int setting_category_app_integration_title = 2131953976;

    public static int setting_category_browser_title = 2131953977;

    public static int setting_category_emergency = 2131953978;

    public static int setting_category_feedback_title = 2131953979;

    public static int setting_category_file_viewer_title = 2131953980;

    public static int setting_category_form_filling_title = 2131953981;

    public static int setting_category_start_page = 2131953982;

    public static int setting_category_sync_title = 2131953983;

    public static int setting_category_ticket_title = 2131953984;

    public static int setting_category_tools_title = 2131953985;

    public static int settings_activity_title = 2131953986;

    public static int setup_biometric = 2131953987;

    public static int setup_biometrics_prompt_title = 2131953988;

    public static int setup_face_id = 2131953989;

    public static int setup_fingerprint = 2131953990;

    public static int setup_login_info = 2131953991;

    public static int setup_master_password_info = 2131953992;

    public static int setup_server_address = 2131953993;

    public static int setup_server_port = 2131953994;

    /**
     * The four sf_text_size_ entries are 2131953995 to 2131953998 in the name order huge, large,
     * normal, small, so their values do not run from small to huge.
     */
    public static int sf_text_size_huge = 2131953995;

    public static int sf_text_size_large = 2131953996;

    public static int sf_text_size_normal = 2131953997;

    public static int sf_text_size_small = 2131953998;

    /**
     * The six sfa_ entries span 2131953999 to 2131954004.
     */
    public static int sfa_hint_subject = 2131953999;

    public static int sfa_hint_to = 2131954000;

    public static int sfa_send = 2131954001;

    public static int sfa_send_file = 2131954002;

    public static int sfa_send_file_body = 2131954003;

    public static int sfa_subject = 2131954004;

    public static int share_action = 2131954005;

    public static int share_menu_title = 2131954006;

    public static int share_page = 2131954007;

    public static int shared_folder_name = 2131954008;

    /**
     * The 30 sharing_ entries rise one by one from 2131954009 to 2131954038.
     */
    public static int sharing_accepted = 2131954009;

    public static int sharing_access_permissions = 2131954010;

    public static int sharing_access_permissions_note = 2131954011;

    public static int sharing_add_recipient = 2131954012;

    public static int sharing_already_has_access = 2131954013;

    public static int sharing_center_conntection_error = 2131954014;

    public static int sharing_collecting = 2131954015;

    public static int sharing_confirm = 2131954016;

    public static int sharing_delete_confirmation = 2131954017;

    public static int sharing_err_acceptor_empty = 2131954018;

    public static int sharing_err_account_not_found = 2131954019;

    public static int sharing_incorrect_email = 2131954020;

    public static int sharing_limited_description = 2131954021;

    public static int sharing_manager_description = 2131954022;

    public static int sharing_new_folder_name_dlg_title = 2131954023;

    public static int sharing_new_group_name_dlg_title = 2131954024;

    public static int sharing_pending_invitation = 2131954025;

    public static int sharing_purchase_description = 2131954026;

    public static int sharing_purchase_title = 2131954027;

    public static int sharing_regular_description = 2131954028;

    public static int sharing_reject_confirmation = 2131954029;

    public static int sharing_revoke = 2131954030;

    public static int sharing_revoke_file_confirmation1 = 2131954031;

    public static int sharing_server_only = 2131954032;

    public static int sharing_server_only_hint = 2131954033;

    public static int sharing_title = 2131954034;

    public static int sharing_who = 2131954035;

    public static int sharing_who_has_access = 2131954036;

    public static int sharing_you_are_file_owner = 2131954037;

    public static int sharing_you_are_folder_owner = 2131954038;

    public static int show_all_identities_and_contacts = 2131954039;

    public static int show_all_logins = 2131954040;

    public static int show_contacts_item_text = 2131954041;

    public static int show_identities_item_text = 2131954042;

    public static int show_matchings = 2131954043;

    public static int show_me = 2131954044;

    public static int show_more = 2131954045;

    public static int show_start_page_by_tap_on_home = 2131954046;

    /**
     * siblib_ver is 2131954047 and site_url is 2131954050, so 2131954048 and 2131954049 are
     * skipped.
     */
    public static int siblib_ver = 2131954047;

    public static int site_url = 2131954050;

    public static int skip = 2131954051;

    public static int skip_all = 2131954052;

    public static int skip_all_checkbox = 2131954053;

    /**
     * sort_bottomsheet_title is 2131954055, with 2131954054 skipped.
     */
    public static int sort_bottomsheet_title = 2131954055;

    public static int sorting = 2131954056;

    public static int spa_files_count = 2131954057;

    public static int spa_merge_states = 2131954058;

    public static int special_symbols_list = 2131954059;

    /**
     * This number, 2131954060, is not the cm_Mobile_sslErrorDialogTitle number (2131952445); the
     * two names are different fields.
     */
    public static int ssl_error_dialog_title = 2131954060;

    /**
     * The three sso_auth_notification_ entries are 2131954061 to 2131954063.
     */
    public static int sso_auth_notification_channel_name = 2131954061;

    public static int sso_auth_notification_text = 2131954062;

    public static int sso_auth_notification_title = 2131954063;

    /**
     * The start_page_ entries take 2131954064 to 2131954074.
     */
    public static int start_page_empty_account_login_title = 2131954064;

    public static int start_page_empty_account_safenote_title = 2131954065;

    public static int start_page_empty_login_description1 = 2131954066;

    public static int start_page_empty_login_title = 2131954067;

    public static int start_page_empty_pin_description = 2131954068;

    public static int start_page_empty_pin_tittle = 2131954069;

    public static int start_page_empty_safenote_description1 = 2131954070;

    public static int start_page_empty_safenote_title = 2131954071;

    public static int start_page_empty_view_message = 2131954072;

    public static int start_page_search_empty_view_message = 2131954073;

    public static int start_page_search_hint = 2131954074;

    public static int start_sync = 2131954075;

    public static int starting_tab_dialog_title = 2131954076;

    public static int state_changed_error_title = 2131954077;

    /**
     * status is 2131954081, with 2131954078 to 2131954080 skipped after state_changed_error_title.
     * stay_on_this_page is 2131954083, with 2131954082 skipped.
     */
    public static int status = 2131954081;

    public static int stay_on_this_page = 2131954083;

    public static int stop = 2131954084;

    public static int stop_upgrade_account_message = 2131954085;

    public static int storage_button_caption = 2131954086;

    public static int strongest = 2131954087;

    public static int submit = 2131954088;

    public static int submit_after_fill = 2131954089;

    public static int subscription = 2131954090;

    public static int subscription_description = 2131954091;

    public static int success = 2131954092;

    /**
     * sync is 2131954094, with 2131954093 skipped after success, and the sync_ entries follow
     * through 2131954122. syncing (2131954123) comes last because the underscore (95) is below i
     * (105).
     */
    public static int sync = 2131954094;

    public static int sync_automatically = 2131954095;

    public static int sync_canceled = 2131954096;

    public static int sync_complete = 2131954097;

    public static int sync_confirm_folder_name = 2131954098;

    public static int sync_confirm_nothing = 2131954099;

    /**
     * sync_device_wins (2131954100) and sync_server_wins (2131954118) are 18 apart because the
     * sync_diff_ names sort between them. Their sync_diff_confirm_ counterparts are 2131954101 and
     * 2131954102.
     */
    public static int sync_device_wins = 2131954100;

    public static int sync_diff_confirm_device_win = 2131954101;

    public static int sync_diff_confirm_server_win = 2131954102;

    public static int sync_diff_conflicted_items = 2131954103;

    public static int sync_diff_from_device_win = 2131954104;

    public static int sync_diff_from_server_win = 2131954105;

    public static int sync_diff_info = 2131954106;

    public static int sync_diff_resolve_dialog_warn_message = 2131954107;

    public static int sync_diff_select_resolution = 2131954108;

    public static int sync_diff_show_remaining = 2131954109;

    public static int sync_diff_will_be_deleted = 2131954110;

    public static int sync_error_notification_snackbar_title = 2131954111;

    public static int sync_failed = 2131954112;

    public static int sync_finishing = 2131954113;

    public static int sync_in_progress = 2131954114;

    public static int sync_locked_error_title = 2131954115;

    public static int sync_purchase_description = 2131954116;

    public static int sync_purchase_title = 2131954117;

    public static int sync_server_wins = 2131954118;

    public static int sync_title_manual = 2131954119;

    public static int sync_title_manual_too_long = 2131954120;

    public static int sync_title_too_long = 2131954121;

    public static int sync_with_colon = 2131954122;

    public static int syncing = 2131954123;

    /**
     * tab_all_items is 2131954125, with 2131954124 skipped.
     */
    public static int tab_all_items = 2131954125;

    public static int tab_home_2 = 2131954126;

    public static int tab_picker_remove_tab = 2131954127;

    public static int tab_pinned = 2131954128;

    public static int tab_url_open_error = 2131954129;

    public static int tabs = 2131954130;

    public static int tamperDetected = 2131954131;

    public static int telemetry = 2131954132;

    public static int temp_confirmation_unequals_error = 2131954133;

    /**
     * text_size_dialog_title is 2131954135, with 2131954134 skipped.
     */
    public static int text_size_dialog_title = 2131954135;

    public static int this_bookmark_is_empty = 2131954136;

    public static int this_folder_is_empty = 2131954137;

    /**
     * The four this_..._is_empty entries are 2131954136 to 2131954139, in the order bookmark,
     * folder, passcard, safenote.
     */
    public static int this_passcard_is_empty = 2131954138;

    public static int this_safenote_is_empty = 2131954139;

    public static int ticket_creation_failed = 2131954140;

    public static int time_autofill_activation = 2131954141;

    public static int time_min = 2131954142;

    /**
     * timeout is 2131954144, with 2131954143 skipped, and is one below timeout_period at
     * 2131954145.
     */
    public static int timeout = 2131954144;

    public static int timeout_period = 2131954145;

    public static int title_bar_loading = 2131954146;

    public static int title_log_out = 2131954147;

    public static int to = 2131954148;

    public static int toContinueWithWearPleaseSetupPin = 2131954149;

    /**
     * too_large_safenote is 2131954151, with 2131954150 skipped. touch_sensor is 2131954154, with
     * 2131954152 and 2131954153 skipped.
     */
    public static int too_large_safenote = 2131954151;

    public static int touch_sensor = 2131954154;

    public static int touch_sensor_or_use_pin = 2131954155;

    public static int transition_text_name = 2131954156;

    /**
     * The six translation_language_ entries are 2131954157 to 2131954162. The from entry
     * (2131954158) and the to entry (2131954162) are not adjacent.
     */
    public static int translation_language_auto = 2131954157;

    public static int translation_language_from = 2131954158;

    public static int translation_language_settings_title = 2131954159;

    public static int translation_language_summary = 2131954160;

    public static int translation_language_summary_auto = 2131954161;

    public static int translation_language_to = 2131954162;

    public static int try_again = 2131954163;

    public static int try_sync = 2131954164;

    public static int tts_error_description = 2131954165;

    public static int tts_error_title = 2131954166;

    public static int unable_to_send = 2131954167;

    public static int undo = 2131954168;

    public static int unknown_error_2 = 2131954169;

    public static int unknown_error_title = 2131954170;

    /**
     * unlock is 2131954171, and the eleven unlock_rf_ entries follow at 2131954172 to 2131954182.
     * Each method's _description entry is one above its bare name; for example, unlock_rf_pin is
     * 2131954178 and unlock_rf_pin_description is 2131954179.
     */
    public static int unlock = 2131954171;

    public static int unlock_rf_6_pin = 2131954172;

    public static int unlock_rf_biometric = 2131954173;

    public static int unlock_rf_biometric_description = 2131954174;

    public static int unlock_rf_description = 2131954175;

    public static int unlock_rf_mp = 2131954176;

    public static int unlock_rf_mp_description = 2131954177;

    public static int unlock_rf_pin = 2131954178;

    public static int unlock_rf_pin_description = 2131954179;

    public static int unlock_rf_title = 2131954180;

    public static int unlock_rf_touch = 2131954181;

    public static int unlock_rf_touch_description = 2131954182;

    public static int unlock_robofrom_biometric_promt_title = 2131954183;

    public static int unprotected_data_recrypt_info = 2131954184;

    public static int unsafeNetworkDetected = 2131954185;

    public static int unsupported_webview_message = 2131954186;

    public static int untrustedA11y = 2131954187;

    public static int up_to_five_members = 2131954188;

    public static int update_ff_addon_positibe_btn = 2131954189;

    public static int update_reminder_message = 2131954190;

    public static int update_reminder_neg = 2131954191;

    public static int update_reminder_pos = 2131954192;

    public static int update_reminder_title = 2131954193;

    public static int updating_cache = 2131954194;

    /**
     * upgrade is 2131954195, and the upgrade_ entries follow at 2131954196 to 2131954199.
     */
    public static int upgrade = 2131954195;

    public static int upgrade_now_for = 2131954196;

    public static int upgrade_roboform_account = 2131954197;

    public static int upgrade_to_everywhere = 2131954198;

    public static int upgrade_to_family_account = 2131954199;

    /**
     * useDeviceCredentials is 2131954200 and use_password is 2131954207, so 2131954201 to
     * 2131954206 are skipped. The camelCase name comes first because D (68) is below the
     * underscore (95).
     */
    public static int useDeviceCredentials = 2131954200;

    public static int use_password = 2131954207;

    public static int use_pin = 2131954208;

    /**
     * user_id_contains_wrong_symbols_error is 2131954210, with 2131954209 skipped after use_pin.
     */
    public static int user_id_contains_wrong_symbols_error = 2131954210;

    public static int user_id_too_short_error = 2131954211;

    public static int user_name_too_short_error = 2131954212;

    /**
     * The userid_ entries (2131954213 and 2131954214) follow every user_ name because the
     * underscore (95) is below i (105). username (2131954215) follows them because i (105) is
     * below n (110).
     */
    public static int userid_cant_be_empty = 2131954213;

    public static int userid_change_title = 2131954214;

    public static int username = 2131954215;

    public static int version = 2131954216;

    public static int view = 2131954217;

    public static int view_action = 2131954218;

    public static int wait_server_update_license = 2131954219;

    public static int warning = 2131954220;

    public static int warning_data_integrity = 2131954221;

    public static int warning_set_pin_first = 2131954222;

    public static int weakest = 2131954223;

    public static int web_caption_hint = 2131954224;

    public static int web_error_actions_title = 2131954225;

    /**
     * Each numbered web_error_http_ pair has its _description entry one below its _subtitle entry;
     * for example, the 403 pair is 2131954226 and 2131954227, and the 504 pair is 2131954240 and
     * 2131954241. The numbers in the names are not the field values.
     */
    public static int web_error_http_403_description = 2131954226;

    public static int web_error_http_403_subtitle = 2131954227;

    public static int web_error_http_404_description = 2131954228;

    public static int web_error_http_404_subtitle = 2131954229;

    public static int web_error_http_408_description = 2131954230;

    public static int web_error_http_408_subtitle = 2131954231;

    public static int web_error_http_429_description = 2131954232;

    public static int web_error_http_429_subtitle = 2131954233;

    public static int web_error_http_500_description = 2131954234;

    public static int web_error_http_500_subtitle = 2131954235;

    public static int web_error_http_502_description = 2131954236;

    public static int web_error_http_502_subtitle = 2131954237;

    public static int web_error_http_503_description = 2131954238;

    public static int web_error_http_503_subtitle = 2131954239;

    public static int web_error_http_504_description = 2131954240;

    public static int web_error_http_504_subtitle = 2131954241;

    public static int web_error_http_client_description = 2131954242;

    public static int web_error_http_client_subtitle = 2131954243;

    public static int web_error_http_generic_description = 2131954244;

    public static int web_error_http_generic_subtitle = 2131954245;

    public static int web_error_http_server_description = 2131954246;

    public static int web_error_http_server_subtitle = 2131954247;

    /**
     * web_error_http_title is 2131954248, and the load and page entries follow at 2131954249 to
     * 2131954251.
     */
    public static int web_error_http_title = 2131954248;

    public static int web_error_load_description = 2131954249;

    public static int web_error_load_title = 2131954250;

    public static int web_error_page_title = 2131954251;

    /**
     * The five web_tool_bar_ caption entries are 2131954252 to 2131954256.
     */
    public static int web_tool_bar_back_caption = 2131954252;

    public static int web_tool_bar_fill_form_caption = 2131954253;

    public static int web_tool_bar_forward_caption = 2131954254;

    public static int web_tool_bar_generate_caption = 2131954255;

    public static int web_tool_bar_start_caption = 2131954256;

    public static int website_cdnblocked_error = 2131954257;

    public static int website_geoblocked_error = 2131954258;

    /**
     * The five webview_ entries are 2131954259 to 2131954263.
     */
    public static int webview_autofill_disabled_due_to_crashes = 2131954259;

    public static int webview_render_by_jsruntime = 2131954260;

    public static int webview_render_crashed = 2131954261;

    public static int webview_render_killed = 2131954262;

    public static int webview_render_placeholder = 2131954263;

    public static int weekly = 2131954264;

    public static int welcome_copyright = 2131954265;

    public static int will_be_removed = 2131954266;

    /**
     * The six wiz_ entries take 2131954267 to 2131954272. They sort before wizard_ (2131954273 and
     * 2131954274) because the underscore (95) is below a (97).
     */
    public static int wiz_device_title = 2131954267;

    public static int wiz_login = 2131954268;

    public static int wiz_login_hint = 2131954269;

    public static int wiz_password = 2131954270;

    public static int wiz_password_hint = 2131954271;

    public static int wiz_wrong_login = 2131954272;

    public static int wizard_welcome_description = 2131954273;

    public static int wizard_welcome_title = 2131954274;

    /**
     * The wrong_ entries take 2131954275 to 2131954284.
     */
    public static int wrong_email_error = 2131954275;

    public static int wrong_fingerprints_attemps_count_exceeded = 2131954276;

    public static int wrong_fn = 2131954277;

    public static int wrong_login = 2131954278;

    public static int wrong_move_fd = 2131954279;

    public static int wrong_move_fn = 2131954280;

    public static int wrong_move_length = 2131954281;

    public static int wrong_new_folder_length = 2131954282;

    public static int wrong_password_error = 2131954283;

    public static int wrong_rename_invalid_chars = 2131954284;

    public static int xss_protection = 2131954285;

    /**
     * yes and you are 2131954286 and 2131954287.
     */
    public static int yes = 2131954286;

    public static int you = 2131954287;

    public static int youtube_premium_required = 2131954288;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int download_started = 2131954292;
    /**
     * This entry and the two below sit after the sorted table, above its last sorted value
     * 2131954288. No field holds 2131954289 to 2131954291 or 2131954293 to 2131954297. The highest
     * value, 2131954300, leaves 2147483647 - 2131954300 = 15529347 before an int would overflow.
     */
    public static int title_error = 2131954298;
    /**
     * totp_secret_copied and totp_secret_empty are adjacent, at 2131954299 and 2131954300, the
     * same order name sorting gives, since c (99) is below e (101).
     */
    public static int totp_secret_copied = 2131954299;
    public static int totp_secret_empty = 2131954300;
}
