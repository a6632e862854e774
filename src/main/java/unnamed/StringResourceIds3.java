/*
 * Maps names to int ids as public static fields, with no methods. The class is abstract and
 * declares no constructor, so it cannot be instantiated directly and its fields are read
 * statically. The fields are not final, so they are not compile-time constants: readers fetch the
 * current value at run time, any code can reassign one, and none can serve as a switch case label.
 * Values rise strictly down the list, so every value is distinct, and all are positive and below
 * Integer.MAX_VALUE, 2147483647.
 */
package unnamed;

public abstract class StringResourceIds3 {
    /**
     * The first run, through abc_shareactionprovider_share_with_application, has consecutive
     * values 2131951627 to 2131951652, one step per field.
     */
    public static int abc_action_bar_home_description = 2131951627;

    public static int abc_action_bar_up_description = 2131951628;

    public static int abc_action_menu_overflow_description = 2131951629;

    public static int abc_action_mode_done = 2131951630;

    public static int abc_activity_chooser_view_see_all = 2131951631;

    public static int abc_activitychooserview_choose_application = 2131951632;

    public static int abc_capital_off = 2131951633;

    public static int abc_capital_on = 2131951634;

    public static int abc_menu_alt_shortcut_label = 2131951635;

    public static int abc_menu_ctrl_shortcut_label = 2131951636;

    public static int abc_menu_delete_shortcut_label = 2131951637;

    public static int abc_menu_enter_shortcut_label = 2131951638;

    public static int abc_menu_function_shortcut_label = 2131951639;

    public static int abc_menu_meta_shortcut_label = 2131951640;

    public static int abc_menu_shift_shortcut_label = 2131951641;

    public static int abc_menu_space_shortcut_label = 2131951642;

    public static int abc_menu_sym_shortcut_label = 2131951643;

    public static int abc_prepend_shortcut_label = 2131951644;

    public static int abc_search_hint = 2131951645;

    public static int abc_searchview_description_clear = 2131951646;

    public static int abc_searchview_description_query = 2131951647;

    public static int abc_searchview_description_search = 2131951648;

    public static int abc_searchview_description_submit = 2131951649;

    public static int abc_searchview_description_voice = 2131951650;

    public static int abc_shareactionprovider_share_with = 2131951651;

    public static int abc_shareactionprovider_share_with_application = 2131951652;

    /**
     * Here the sequence jumps by eight, from 2131951652 to 2131951660. Values need not be
     * consecutive, so no field's value can be worked out from a neighbour's by adding an offset.
     */
    public static int abc_toolbar_collapse_description = 2131951660;

    /**
     * androidx_startup, app_name and appbar_scrolling_view_behavior stand alone, with gaps of 81,
     * 5 and 5 between them.
     */
    public static int androidx_startup = 2131951741;

    public static int app_name = 2131951746;

    public static int appbar_scrolling_view_behavior = 2131951751;

    /**
     * From here through biometriccompat_window_error the values run without a gap, from 2131951783
     * to 2131951899. That is 117 fields in a row, the longest run in the table.
     */
    public static int biometric_or_screen_lock_prompt_message = 2131951783;

    public static int biometric_prompt_message = 2131951784;

    public static int biometriccompat_activity_destroyed_error = 2131951785;

    public static int biometriccompat_allow_notifications_channel_perm = 2131951786;

    public static int biometriccompat_allow_notifications_perm = 2131951787;

    public static int biometriccompat_api_disabled_error = 2131951788;

    public static int biometriccompat_behavior_dialog_default_subtitle = 2131951789;

    public static int biometriccompat_biometric_dialog_default_subtitle = 2131951790;

    public static int biometriccompat_biometric_dialog_default_title = 2131951791;

    public static int biometriccompat_camera_blocked = 2131951792;

    public static int biometriccompat_camera_permission_required = 2131951793;

    public static int biometriccompat_channel_id = 2131951794;

    public static int biometriccompat_credentials_error = 2131951795;

    public static int biometriccompat_cryptography_failed_error = 2131951796;

    public static int biometriccompat_cryptography_not_supported_error = 2131951797;

    public static int biometriccompat_error_message_change_not_allowed = 2131951798;

    public static int biometriccompat_face_acquired_dark_glasses_detected = 2131951799;

    public static int biometriccompat_face_acquired_dark_glasses_detected_alt = 2131951800;

    public static int biometriccompat_face_acquired_insufficient = 2131951801;

    public static int biometriccompat_face_acquired_mouth_covering_detected = 2131951802;

    public static int biometriccompat_face_acquired_mouth_covering_detected_alt = 2131951803;

    public static int biometriccompat_face_acquired_not_detected = 2131951804;

    public static int biometriccompat_face_acquired_obscured = 2131951805;

    public static int biometriccompat_face_acquired_pan_too_extreme = 2131951806;

    public static int biometriccompat_face_acquired_poor_gaze = 2131951807;

    public static int biometriccompat_face_acquired_recalibrate = 2131951808;

    public static int biometriccompat_face_acquired_recalibrate_alt = 2131951809;

    public static int biometriccompat_face_acquired_roll_too_extreme = 2131951810;

    public static int biometriccompat_face_acquired_sensor_dirty = 2131951811;

    public static int biometriccompat_face_acquired_tilt_too_extreme = 2131951812;

    public static int biometriccompat_face_acquired_too_bright = 2131951813;

    public static int biometriccompat_face_acquired_too_close = 2131951814;

    public static int biometriccompat_face_acquired_too_dark = 2131951815;

    public static int biometriccompat_face_acquired_too_different = 2131951816;

    public static int biometriccompat_face_acquired_too_far = 2131951817;

    public static int biometriccompat_face_acquired_too_high = 2131951818;

    public static int biometriccompat_face_acquired_too_left = 2131951819;

    public static int biometriccompat_face_acquired_too_low = 2131951820;

    public static int biometriccompat_face_acquired_too_much_motion = 2131951821;

    public static int biometriccompat_face_acquired_too_right = 2131951822;

    public static int biometriccompat_face_acquired_too_similar = 2131951823;

    public static int biometriccompat_face_dialog_default_subtitle = 2131951824;

    public static int biometriccompat_face_error_canceled = 2131951825;

    public static int biometriccompat_face_error_hw_not_available = 2131951826;

    public static int biometriccompat_face_error_hw_not_present = 2131951827;

    public static int biometriccompat_face_error_lockout = 2131951828;

    public static int biometriccompat_face_error_lockout_permanent = 2131951829;

    public static int biometriccompat_face_error_lockout_screen_lock = 2131951830;

    public static int biometriccompat_face_error_no_space = 2131951831;

    public static int biometriccompat_face_error_not_enrolled = 2131951832;

    public static int biometriccompat_face_error_security_update_required = 2131951833;

    public static int biometriccompat_face_error_timeout = 2131951834;

    public static int biometriccompat_face_error_unable_to_process = 2131951835;

    public static int biometriccompat_face_error_user_canceled = 2131951836;

    public static int biometriccompat_face_error_vendor_unknown = 2131951837;

    public static int biometriccompat_face_sensor_privacy_enabled = 2131951838;

    public static int biometriccompat_fingerprint_dialog_default_subtitle = 2131951839;

    public static int biometriccompat_fingerprint_error_lockout = 2131951840;

    public static int biometriccompat_fingerprint_not_recognized = 2131951841;

    public static int biometriccompat_generic_error = 2131951842;

    public static int biometriccompat_generic_error_with_code = 2131951843;

    public static int biometriccompat_global_action_settings = 2131951844;

    public static int biometriccompat_grant_permissions_header_text = 2131951845;

    public static int biometriccompat_heartrate_dialog_default_subtitle = 2131951846;

    public static int biometriccompat_internal_error = 2131951847;

    public static int biometriccompat_long_init_error = 2131951848;

    public static int biometriccompat_modality_unverifiable = 2131951849;

    public static int biometriccompat_palmprint_dialog_default_subtitle = 2131951850;

    public static int biometriccompat_permession_error = 2131951851;

    public static int biometriccompat_permissions_request_failed = 2131951852;

    public static int biometriccompat_permissions_settings_message = 2131951853;

    public static int biometriccompat_request_perm = 2131951854;

    public static int biometriccompat_required_crypto_missing_error = 2131951855;

    public static int biometriccompat_required_crypto_rejected_error = 2131951856;

    public static int biometriccompat_screen_lock_prompt_message = 2131951857;

    public static int biometriccompat_sensor_privacy_start_use_camera_notification_content_title = 2131951858;

    public static int biometriccompat_sensor_privacy_start_use_dialog_turn_on_button = 2131951859;

    public static int biometriccompat_sensor_privacy_start_use_mic_notification_content_title = 2131951860;

    public static int biometriccompat_software_hardware_backed_crypto_unsupported = 2131951861;

    public static int biometriccompat_start_authentication_error = 2131951862;

    public static int biometriccompat_tf_face_challenge_center = 2131951863;

    public static int biometriccompat_tf_face_challenge_instruction = 2131951864;

    public static int biometriccompat_tf_face_challenge_left = 2131951865;

    public static int biometriccompat_tf_face_challenge_right = 2131951866;

    public static int biometriccompat_tf_face_help_camera_error = 2131951867;

    public static int biometriccompat_tf_face_help_canceled_by_new_operation = 2131951868;

    public static int biometriccompat_tf_face_help_model_already_registered = 2131951869;

    public static int biometriccompat_tf_face_help_model_camera_disabled = 2131951870;

    public static int biometriccompat_tf_face_help_model_camera_locked_out = 2131951871;

    public static int biometriccompat_tf_face_help_model_camera_low_res = 2131951872;

    public static int biometriccompat_tf_face_help_model_enrollment_tag_not_provided = 2131951873;

    public static int biometriccompat_tf_face_help_model_error_generic = 2131951874;

    public static int biometriccompat_tf_face_help_model_fake_face_detected = 2131951875;

    public static int biometriccompat_tf_face_help_model_image_is_blurry = 2131951876;

    public static int biometriccompat_tf_face_help_model_look_straight_ahead = 2131951877;

    public static int biometriccompat_tf_face_help_model_no_camera_permissions = 2131951878;

    public static int biometriccompat_tf_face_help_model_no_front_camera = 2131951879;

    public static int biometriccompat_tf_face_help_model_not_available = 2131951880;

    public static int biometriccompat_tf_face_help_model_not_detected = 2131951881;

    public static int biometriccompat_tf_face_help_model_not_registered = 2131951882;

    public static int biometriccompat_tf_face_help_model_retry = 2131951883;

    public static int biometriccompat_tf_face_help_model_too_dark = 2131951884;

    public static int biometriccompat_tf_face_help_model_too_many_faces = 2131951885;

    public static int biometriccompat_tf_face_help_timeout = 2131951886;

    public static int biometriccompat_tf_face_help_too_many_attempts_permanent = 2131951887;

    public static int biometriccompat_tf_face_help_too_many_attempts_try_later = 2131951888;

    public static int biometriccompat_tf_face_help_untrusted_capture = 2131951889;

    public static int biometriccompat_tf_face_prompt_start_auth = 2131951890;

    public static int biometriccompat_tf_face_prompt_start_enroll = 2131951891;

    public static int biometriccompat_turn_on_settings_action = 2131951892;

    public static int biometriccompat_untrusted_a11y = 2131951893;

    public static int biometriccompat_untrusted_a11y_error = 2131951894;

    public static int biometriccompat_use_devicecredentials = 2131951895;

    public static int biometriccompat_use_screen_lock_label = 2131951896;

    public static int biometriccompat_voice_dialog_default_subtitle = 2131951897;

    public static int biometriccompat_widegamut_error = 2131951898;

    public static int biometriccompat_window_error = 2131951899;

    /**
     * bottom_sheet_behavior and the four bottomsheet_ fields take 2131951908 to 2131951912, after
     * a gap of nine.
     */
    public static int bottom_sheet_behavior = 2131951908;

    public static int bottomsheet_action_collapse = 2131951909;

    public static int bottomsheet_action_expand = 2131951910;

    public static int bottomsheet_action_expand_halfway = 2131951911;

    public static int bottomsheet_drag_handle_content_description = 2131951912;

    /**
     * The seven call_notification_ fields run 2131951956 to 2131951962.
     */
    public static int call_notification_answer_action = 2131951956;

    public static int call_notification_answer_video_action = 2131951957;

    public static int call_notification_decline_action = 2131951958;

    public static int call_notification_hang_up_action = 2131951959;

    public static int call_notification_incoming_text = 2131951960;

    public static int call_notification_ongoing_text = 2131951961;

    public static int call_notification_screening_text = 2131951962;

    /**
     * Three character_counter_ fields take 2131951977 to 2131951979, and
     * clear_text_end_icon_content_description follows alone at 2131951998.
     */
    public static int character_counter_content_description = 2131951977;

    public static int character_counter_overflowed_content_description = 2131951978;

    public static int character_counter_pattern = 2131951979;

    public static int clear_text_end_icon_content_description = 2131951998;

    /**
     * The largest gap in the table falls here, from 2131951998 to 2131952684, a jump of 686. The
     * run that starts here goes without a break to common_signin_button_text_long at 2131952701.
     */
    public static int common_google_play_services_enable_button = 2131952684;

    public static int common_google_play_services_enable_text = 2131952685;

    public static int common_google_play_services_enable_title = 2131952686;

    public static int common_google_play_services_install_button = 2131952687;

    public static int common_google_play_services_install_text = 2131952688;

    public static int common_google_play_services_install_title = 2131952689;

    public static int common_google_play_services_notification_channel_name = 2131952690;

    public static int common_google_play_services_notification_ticker = 2131952691;

    public static int common_google_play_services_unknown_issue = 2131952692;

    public static int common_google_play_services_unsupported_text = 2131952693;

    public static int common_google_play_services_update_button = 2131952694;

    public static int common_google_play_services_update_text = 2131952695;

    public static int common_google_play_services_update_title = 2131952696;

    public static int common_google_play_services_updating_text = 2131952697;

    public static int common_google_play_services_wear_update_text = 2131952698;

    public static int common_open_on_phone = 2131952699;

    public static int common_signin_button_text = 2131952700;

    public static int common_signin_button_text_long = 2131952701;

    /**
     * This field and the next four each sit alone, spread from 2131952706 to 2131953050.
     */
    public static int confirm_device_credential_password = 2131952706;

    public static int default_error_msg = 2131952803;

    public static int error_a11y_label = 2131952946;

    public static int error_icon_content_description = 2131952975;

    public static int exposed_dropdown_menu_content_description = 2131953050;

    /**
     * The two fab_ fields and the two face_ fields share one unbroken run, 2131953054 to
     * 2131953057.
     */
    public static int fab_transformation_scrim_behavior = 2131953054;

    public static int fab_transformation_sheet_behavior = 2131953055;

    public static int face_or_screen_lock_prompt_message = 2131953056;

    public static int face_prompt_message = 2131953057;

    /**
     * Ten fingerprint_ fields run 2131953111 to 2131953120 without a gap.
     */
    public static int fingerprint_dialog_icon_description = 2131953111;

    public static int fingerprint_dialog_touch_sensor = 2131953112;

    public static int fingerprint_error_hw_not_available = 2131953113;

    public static int fingerprint_error_hw_not_present = 2131953114;

    public static int fingerprint_error_lockout = 2131953115;

    public static int fingerprint_error_no_fingerprints = 2131953116;

    public static int fingerprint_error_user_canceled = 2131953117;

    public static int fingerprint_not_recognized = 2131953118;

    public static int fingerprint_or_screen_lock_prompt_message = 2131953119;

    public static int fingerprint_prompt_message = 2131953120;

    /**
     * The three generic_error_ fields take 2131953138 to 2131953140. The three fields after them
     * each stand alone, at 2131953155, 2131953180 and 2131953228.
     */
    public static int generic_error_no_device_credential = 2131953138;

    public static int generic_error_no_keyguard = 2131953139;

    public static int generic_error_user_canceled = 2131953140;

    public static int hide_bottom_view_on_scroll_behavior = 2131953155;

    public static int icon_content_description = 2131953180;

    public static int item_view_role_description = 2131953228;

    /**
     * The m3_ fields run 2131953288 to 2131953304, seventeen in a row.
     */
    public static int m3_exceed_max_badge_text_suffix = 2131953288;

    public static int m3_loading_indicator_content_description = 2131953289;

    public static int m3_ref_typeface_brand_medium = 2131953290;

    public static int m3_ref_typeface_brand_regular = 2131953291;

    public static int m3_ref_typeface_plain_medium = 2131953292;

    public static int m3_ref_typeface_plain_regular = 2131953293;

    public static int m3_sys_motion_easing_emphasized = 2131953294;

    public static int m3_sys_motion_easing_emphasized_accelerate = 2131953295;

    public static int m3_sys_motion_easing_emphasized_decelerate = 2131953296;

    public static int m3_sys_motion_easing_emphasized_path_data = 2131953297;

    public static int m3_sys_motion_easing_legacy = 2131953298;

    public static int m3_sys_motion_easing_legacy_accelerate = 2131953299;

    public static int m3_sys_motion_easing_legacy_decelerate = 2131953300;

    public static int m3_sys_motion_easing_linear = 2131953301;

    public static int m3_sys_motion_easing_standard = 2131953302;

    public static int m3_sys_motion_easing_standard_accelerate = 2131953303;

    public static int m3_sys_motion_easing_standard_decelerate = 2131953304;

    /**
     * The material_ fields run 2131953392 to 2131953413, twenty-two in a row.
     */
    public static int material_clock_display_divider = 2131953392;

    public static int material_clock_toggle_content_description = 2131953393;

    public static int material_hour_24h_suffix = 2131953394;

    public static int material_hour_selection = 2131953395;

    public static int material_hour_suffix = 2131953396;

    public static int material_minute_selection = 2131953397;

    public static int material_minute_suffix = 2131953398;

    public static int material_motion_easing_accelerated = 2131953399;

    public static int material_motion_easing_decelerated = 2131953400;

    public static int material_motion_easing_emphasized = 2131953401;

    public static int material_motion_easing_linear = 2131953402;

    public static int material_motion_easing_standard = 2131953403;

    public static int material_slider_range_end = 2131953404;

    public static int material_slider_range_start = 2131953405;

    public static int material_slider_value = 2131953406;

    public static int material_timepicker_am = 2131953407;

    public static int material_timepicker_clock_mode_description = 2131953408;

    public static int material_timepicker_hour = 2131953409;

    public static int material_timepicker_minute = 2131953410;

    public static int material_timepicker_pm = 2131953411;

    public static int material_timepicker_select_time = 2131953412;

    public static int material_timepicker_text_input_mode_description = 2131953413;

    /**
     * Every mtrl_ field from here to mtrl_timepicker_confirm at 2131953560 is consecutive, 66
     * values with no gap.
     */
    public static int mtrl_badge_numberless_content_description = 2131953495;

    public static int mtrl_button_collapsed_content_description = 2131953496;

    public static int mtrl_button_expanded_content_description = 2131953497;

    public static int mtrl_checkbox_button_icon_path_checked = 2131953498;

    public static int mtrl_checkbox_button_icon_path_group_name = 2131953499;

    public static int mtrl_checkbox_button_icon_path_indeterminate = 2131953500;

    public static int mtrl_checkbox_button_icon_path_name = 2131953501;

    public static int mtrl_checkbox_button_path_checked = 2131953502;

    public static int mtrl_checkbox_button_path_group_name = 2131953503;

    public static int mtrl_checkbox_button_path_name = 2131953504;

    public static int mtrl_checkbox_button_path_unchecked = 2131953505;

    public static int mtrl_checkbox_state_description_checked = 2131953506;

    public static int mtrl_checkbox_state_description_indeterminate = 2131953507;

    public static int mtrl_checkbox_state_description_unchecked = 2131953508;

    public static int mtrl_chip_close_icon_content_description = 2131953509;

    public static int mtrl_exceed_max_badge_number_content_description = 2131953510;

    public static int mtrl_exceed_max_badge_number_suffix = 2131953511;

    public static int mtrl_picker_a11y_next_month = 2131953512;

    public static int mtrl_picker_a11y_prev_month = 2131953513;

    public static int mtrl_picker_announce_current_range_selection = 2131953514;

    public static int mtrl_picker_announce_current_selection = 2131953515;

    public static int mtrl_picker_announce_current_selection_none = 2131953516;

    public static int mtrl_picker_cancel = 2131953517;

    public static int mtrl_picker_confirm = 2131953518;

    public static int mtrl_picker_date_header_selected = 2131953519;

    public static int mtrl_picker_date_header_title = 2131953520;

    public static int mtrl_picker_date_header_unselected = 2131953521;

    public static int mtrl_picker_day_of_week_column_header = 2131953522;

    public static int mtrl_picker_end_date_description = 2131953523;

    public static int mtrl_picker_invalid_format = 2131953524;

    public static int mtrl_picker_invalid_format_example = 2131953525;

    public static int mtrl_picker_invalid_format_use = 2131953526;

    public static int mtrl_picker_invalid_range = 2131953527;

    public static int mtrl_picker_navigate_to_current_year_description = 2131953528;

    public static int mtrl_picker_navigate_to_year_description = 2131953529;

    public static int mtrl_picker_out_of_range = 2131953530;

    public static int mtrl_picker_range_header_only_end_selected = 2131953531;

    public static int mtrl_picker_range_header_only_start_selected = 2131953532;

    public static int mtrl_picker_range_header_selected = 2131953533;

    public static int mtrl_picker_range_header_title = 2131953534;

    public static int mtrl_picker_range_header_unselected = 2131953535;

    public static int mtrl_picker_save = 2131953536;

    public static int mtrl_picker_start_date_description = 2131953537;

    public static int mtrl_picker_text_input_date_hint = 2131953538;

    public static int mtrl_picker_text_input_date_range_end_hint = 2131953539;

    public static int mtrl_picker_text_input_date_range_start_hint = 2131953540;

    public static int mtrl_picker_text_input_day_abbr = 2131953541;

    public static int mtrl_picker_text_input_month_abbr = 2131953542;

    public static int mtrl_picker_text_input_year_abbr = 2131953543;

    public static int mtrl_picker_today_description = 2131953544;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 2131953545;

    public static int mtrl_picker_toggle_to_day_selection = 2131953546;

    public static int mtrl_picker_toggle_to_text_input_mode = 2131953547;

    public static int mtrl_picker_toggle_to_year_selection = 2131953548;

    public static int mtrl_picker_toggled_to_day_selection = 2131953549;

    public static int mtrl_picker_toggled_to_year_selection = 2131953550;

    public static int mtrl_switch_thumb_group_name = 2131953551;

    public static int mtrl_switch_thumb_path_checked = 2131953552;

    public static int mtrl_switch_thumb_path_morphing = 2131953553;

    public static int mtrl_switch_thumb_path_name = 2131953554;

    public static int mtrl_switch_thumb_path_pressed = 2131953555;

    public static int mtrl_switch_thumb_path_unchecked = 2131953556;

    public static int mtrl_switch_track_decoration_path = 2131953557;

    public static int mtrl_switch_track_path = 2131953558;

    public static int mtrl_timepicker_cancel = 2131953559;

    public static int mtrl_timepicker_confirm = 2131953560;

    /**
     * The two nav_rail_ labels follow the mtrl_ run after a gap of three.
     */
    public static int nav_rail_collapsed_a11y_label = 2131953563;

    public static int nav_rail_expanded_a11y_label = 2131953564;

    /**
     * password_toggle_content_description stands alone at 2131953644. The four path_password_
     * fields then run 2131953646 to 2131953649.
     */
    public static int password_toggle_content_description = 2131953644;

    public static int path_password_eye = 2131953646;

    public static int path_password_eye_mask_strike_through = 2131953647;

    public static int path_password_eye_mask_visible = 2131953648;

    public static int path_password_strike_through = 2131953649;

    /**
     * screen_lock_prompt_message and the next four fields sit between 2131953931 and 2131953942.
     * Only the last three, from searchbar_scrolling_view_behavior on, are consecutive.
     */
    public static int screen_lock_prompt_message = 2131953931;

    public static int search_menu_title = 2131953937;

    public static int searchbar_scrolling_view_behavior = 2131953940;

    public static int searchview_clear_text_content_description = 2131953941;

    public static int searchview_navigation_content_description = 2131953942;

    /**
     * The two side_sheet_ fields are consecutive, and status_bar_notification_info_overflow stands
     * alone after them at 2131954082.
     */
    public static int side_sheet_accessibility_pane_title = 2131954048;

    public static int side_sheet_behavior = 2131954049;

    public static int status_bar_notification_info_overflow = 2131954082;

    /**
     * The use_ labels run 2131954201 to 2131954206. After them, use_screen_lock_label skips two
     * values.
     */
    public static int use_biometric_label = 2131954201;

    public static int use_biometric_or_screen_lock_label = 2131954202;

    public static int use_face_label = 2131954203;

    public static int use_face_or_screen_lock_label = 2131954204;

    public static int use_fingerprint_label = 2131954205;

    public static int use_fingerprint_or_screen_lock_label = 2131954206;

    /**
     * Values keep rising past this field: the field below takes 2131954304, a gap of 95.
     */
    public static int use_screen_lock_label = 2131954209;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int crash_dump_dialog_send_mail = 2131954304;
}
