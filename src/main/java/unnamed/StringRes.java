/*
 * Maps string resource names to int identifiers that callers read as static fields.
 */
package unnamed;

public abstract class StringRes {

    /**
     * These fields are public static but not final, so they are not compile-time constants:
     * callers read the current value at run time, any code can reassign it, and none can serve as
     * a switch case label.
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
     * The abc_ values above run consecutively from 2131951627 to 2131951652; this one jumps to
     * 2131951660.
     */
    public static int abc_toolbar_collapse_description = 2131951660;

    /**
     * search_menu_title lies far outside the abc_ range, so the values do not form one contiguous
     * block.
     */
    public static int search_menu_title = 2131953937;

    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).

    public static int biometriccompat_api_disabled_error = 2131951788;

    /**
     * biometriccompat_widegamut_error and biometriccompat_window_error hold adjacent values,
     * 2131951898 and 2131951899.
     */
    public static int biometriccompat_widegamut_error = 2131951898;

    public static int biometriccompat_window_error = 2131951899;

    public static int cm_RFOSync_AutoSyncPendingReceivedItems_Balloon_Text = 2131952574;

    public static int notification_message = 2131953597;

    public static int sync_canceled = 2131954096;
}
