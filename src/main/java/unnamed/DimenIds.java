/*
 * Holds integer identifiers as public static fields grouped by name prefix; the class is abstract
 * and has no instance members, so it serves only as a holder read by name. The fields are not
 * final, so they are not compile-time constants: each read fetches the current value, and any code
 * can reassign one. No two fields share a value.
 */
package unnamed;

public abstract class DimenIds {
    /**
     * Within each prefix group the values run in steps of one, so the seven compat values here
     * cover 2131165283 to 2131165289.
     */
    public static int compat_button_inset_horizontal_material = 2131165283;
    public static int compat_button_inset_vertical_material = 2131165284;
    public static int compat_button_padding_horizontal_material = 2131165285;
    public static int compat_button_padding_vertical_material = 2131165286;
    public static int compat_control_corner_material = 2131165287;
    public static int compat_notification_large_icon_max_height = 2131165288;
    public static int compat_notification_large_icon_max_width = 2131165289;
    /**
     * The fastscroll and item_touch_helper groups each hold three consecutive values, and the
     * notification group runs from 2131166317 to 2131166331 with no gaps.
     */
    public static int fastscroll_default_thickness = 2131165368;
    public static int fastscroll_margin = 2131165369;
    public static int fastscroll_minimum_range = 2131165370;
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165425;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131165426;
    public static int item_touch_helper_swipe_escape_velocity = 2131165427;
    public static int notification_action_icon_size = 2131166317;
    public static int notification_action_text_size = 2131166318;
    public static int notification_big_circle_margin = 2131166319;
    public static int notification_content_margin_start = 2131166320;
    public static int notification_large_icon_height = 2131166321;
    public static int notification_large_icon_width = 2131166322;
    public static int notification_main_column_padding_top = 2131166323;
    public static int notification_media_narrow_margin = 2131166324;
    public static int notification_right_icon_size = 2131166325;
    public static int notification_right_side_padding_top = 2131166326;
    public static int notification_small_icon_background_padding = 2131166327;
    public static int notification_small_icon_size_as_large = 2131166328;
    public static int notification_subtext_size = 2131166329;
    public static int notification_top_pad = 2131166330;
    public static int notification_top_pad_large_text = 2131166331;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int adaptive_bottom_sheet_max_width = 2131165265;
    public static int m3_carousel_debug_keyline_width = 2131165526;
    /**
     * The four mtrl_alert_dialog inset values are consecutive, from 2131166109 for bottom to
     * 2131166112 for top, in alphabetical order of their sides.
     */
    public static int mtrl_alert_dialog_background_inset_bottom = 2131166109;
    public static int mtrl_alert_dialog_background_inset_end = 2131166110;
    public static int mtrl_alert_dialog_background_inset_start = 2131166111;
    public static int mtrl_alert_dialog_background_inset_top = 2131166112;
}
