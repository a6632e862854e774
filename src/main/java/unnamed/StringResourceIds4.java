/*
 * Holds integer resource identifiers for strings used by the app and its UI libraries, with one
 * public static field per string name. Fields are listed in alphabetical order of name, and their
 * values rise in the same order, in runs of consecutive values broken by gaps. The fields are not
 * final, so they are not constant expressions: code reads the current value at run time, any class
 * can reassign a field, and a field cannot be used as a switch case label.
 */
package unnamed;

public abstract class StringResourceIds4 {
    /**
     * The abc_ entries from here through abc_shareactionprovider_share_with_application take the
     * consecutive values 2131951627 to 2131951652; the next entry jumps to 2131951660, so the
     * values in between belong to no field here.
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
    public static int abc_toolbar_collapse_description = 2131951660;
    /**
     * These neighbours are not consecutive: 2131951741, 2131951746 and 2131951751 are five apart
     * each.
     */
    public static int androidx_startup = 2131951741;
    public static int app_name = 2131951746;
    public static int appbar_scrolling_view_behavior = 2131951751;
    /**
     * The biometriccompat_ group mixes short runs, such as 2131951786 and 2131951787, with large
     * jumps, such as 2131951798 to 2131951844.
     */
    public static int biometriccompat_allow_notifications_channel_perm = 2131951786;
    public static int biometriccompat_allow_notifications_perm = 2131951787;
    public static int biometriccompat_camera_permission_required = 2131951793;
    public static int biometriccompat_channel_id = 2131951794;
    public static int biometriccompat_error_message_change_not_allowed = 2131951798;
    public static int biometriccompat_global_action_settings = 2131951844;
    public static int biometriccompat_grant_permissions_header_text = 2131951845;
    public static int biometriccompat_permissions_request_failed = 2131951852;
    public static int biometriccompat_permissions_settings_message = 2131951853;
    public static int biometriccompat_request_perm = 2131951854;
    public static int biometriccompat_turn_on_settings_action = 2131951892;
    /**
     * bottom_sheet_behavior sorts before the bottomsheet_ entries because the underscore comes
     * before the letter s, and its value 2131951908 is one below the first of those entries.
     */
    public static int bottom_sheet_behavior = 2131951908;
    public static int bottomsheet_action_collapse = 2131951909;
    public static int bottomsheet_action_expand = 2131951910;
    public static int bottomsheet_action_expand_halfway = 2131951911;
    public static int bottomsheet_drag_handle_content_description = 2131951912;
    /**
     * The seven call_notification_ entries run consecutively from 2131951956 to 2131951962.
     */
    public static int call_notification_answer_action = 2131951956;
    public static int call_notification_answer_video_action = 2131951957;
    public static int call_notification_decline_action = 2131951958;
    public static int call_notification_hang_up_action = 2131951959;
    public static int call_notification_incoming_text = 2131951960;
    public static int call_notification_ongoing_text = 2131951961;
    public static int call_notification_screening_text = 2131951962;
    public static int character_counter_content_description = 2131951977;
    public static int character_counter_overflowed_content_description = 2131951978;
    public static int character_counter_pattern = 2131951979;
    public static int clear_text_end_icon_content_description = 2131951998;
    /**
     * The values jump here from 2131951998 to 2131952946, and the two error_ entries differ by 29.
     */
    public static int error_a11y_label = 2131952946;
    public static int error_icon_content_description = 2131952975;
    public static int exposed_dropdown_menu_content_description = 2131953050;
    public static int fab_transformation_scrim_behavior = 2131953054;
    public static int fab_transformation_sheet_behavior = 2131953055;
    public static int hide_bottom_view_on_scroll_behavior = 2131953155;
    public static int icon_content_description = 2131953180;
    public static int item_view_role_description = 2131953228;
    /**
     * The m3_ entries form one unbroken run from 2131953288 to 2131953304, and m3_ sorts before
     * material_ because the digit comes before the letter a.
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
     * The 22 material_ entries run unbroken from 2131953392 to 2131953413.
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
     * The mtrl_ block is the longest unbroken run in the class, with 66 entries from 2131953495 to
     * 2131953560.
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
    /**
     * Within that run, the mtrl_picker_ entries span 2131953512 to 2131953550.
     */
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
     * The two nav_rail_ labels are adjacent at 2131953563 and 2131953564, three above the end of
     * the mtrl_ run.
     */
    public static int nav_rail_collapsed_a11y_label = 2131953563;
    public static int nav_rail_expanded_a11y_label = 2131953564;
    /**
     * This entry and the path_password_ entries are separated by the value 2131953645, which no
     * field here holds.
     */
    public static int password_toggle_content_description = 2131953644;
    public static int path_password_eye = 2131953646;
    public static int path_password_eye_mask_strike_through = 2131953647;
    public static int path_password_eye_mask_visible = 2131953648;
    public static int path_password_strike_through = 2131953649;
    /**
     * search_menu_title at 2131953937 is followed, after a gap of three, by the consecutive
     * searchbar_ and searchview_ entries.
     */
    public static int search_menu_title = 2131953937;
    public static int searchbar_scrolling_view_behavior = 2131953940;
    public static int searchview_clear_text_content_description = 2131953941;
    public static int searchview_navigation_content_description = 2131953942;
    /**
     * The last three entries start at 2131954048, and status_bar_notification_info_overflow ends
     * the class with its highest value, 2131954082.
     */
    public static int side_sheet_accessibility_pane_title = 2131954048;
    public static int side_sheet_behavior = 2131954049;
    public static int status_bar_notification_info_overflow = 2131954082;
}
