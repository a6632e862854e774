/*
 * Table of Android string resource IDs as public static ints. The fields are not final, so they
 * are not compile-time constants: they cannot serve as switch case labels and can be reassigned at
 * runtime.
 */
package unnamed;

public abstract class StringResources {
	/**
	 * The abc_ entries run consecutively from 2131951627 to 2131951660, one value per field in
	 * declaration order, 34 fields in all.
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
	public static int abc_slice_permission_allow = 2131951653;
	public static int abc_slice_permission_checkbox = 2131951654;
	public static int abc_slice_permission_deny = 2131951655;
	public static int abc_slice_permission_text_1 = 2131951656;
	public static int abc_slice_permission_text_2 = 2131951657;
	public static int abc_slice_permission_title = 2131951658;
	public static int abc_slices_permission_request = 2131951659;
	public static int abc_toolbar_collapse_description = 2131951660;
	/**
	 * These two values lie outside the consecutive abc_ run and differ from each other by 145.
	 */
	public static int search_menu_title = 2131953937;
	public static int status_bar_notification_info_overflow = 2131954082;
	// Fields the callers read that this table lacked (numbers from the other tables, or new ones).
	public static int close = 2131952003;
	public static int cm_Upgrade_Update_Button = 2131952674;
	public static int dont_save = 2131952847;
	public static int error_app_not_found = 2131952953;
	public static int file_not_saved_message = 2131953088;
	/**
	 * This value is one above file_not_saved_message's.
	 */
	public static int file_not_saved_title = 2131953089;
	public static int only_for_use = 2131953611;
	public static int outdatedChromeEngine = 2131953624;
	public static int received_has_no_permissions = 2131953835;
	public static int remind_me_later = 2131953848;
	public static int save = 2131953910;
	public static int unsupported_webview_message = 2131954186;
	public static int warning = 2131954220;
	/**
	 * The three breach_detection values are consecutive, 2131954301 through 2131954303.
	 */
	public static int breach_detection_breach_solved_msg = 2131954301;
	public static int breach_detection_match_type_domain = 2131954302;
	public static int breach_detection_match_type_website = 2131954303;
}
