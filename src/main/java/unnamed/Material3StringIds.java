/*
 * Lists sixty-six int identifiers whose names cover bottom sheets, date input and pickers,
 * dialogs, menus, toolbars, search, snackbars, time pickers, tooltips and a navigation rail. The
 * names are in alphabetical order and each value is one more than the one before it, from
 * 2131953305 to 2131953370.
 */
package unnamed;

/**
 * The fields are static but not final, so they are not compile-time constants: they can be
 * reassigned at run time, are read on each access rather than inlined into callers, and cannot
 * serve as switch case labels.
 */
public abstract class Material3StringIds {
    /**
     * Five bottom sheet entries, from collapse to pane title, come first.
     */
    public static int m3c_bottom_sheet_collapse_description = 2131953305;
    public static int m3c_bottom_sheet_dismiss_description = 2131953306;
    public static int m3c_bottom_sheet_drag_handle_description = 2131953307;
    public static int m3c_bottom_sheet_expand_description = 2131953308;
    public static int m3c_bottom_sheet_pane_title = 2131953309;
    /**
     * Eight date input entries follow, ending at 2131953317.
     */
    public static int m3c_date_input_headline = 2131953310;
    public static int m3c_date_input_headline_description = 2131953311;
    public static int m3c_date_input_invalid_for_pattern = 2131953312;
    public static int m3c_date_input_invalid_not_allowed = 2131953313;
    public static int m3c_date_input_invalid_year_range = 2131953314;
    public static int m3c_date_input_label = 2131953315;
    public static int m3c_date_input_no_input_description = 2131953316;
    public static int m3c_date_input_title = 2131953317;
    /**
     * Fifteen date picker entries run from 2131953318 to 2131953332.
     */
    public static int m3c_date_picker_headline = 2131953318;
    public static int m3c_date_picker_headline_description = 2131953319;
    public static int m3c_date_picker_navigate_to_year_description = 2131953320;
    public static int m3c_date_picker_no_selection_description = 2131953321;
    public static int m3c_date_picker_scroll_to_earlier_years = 2131953322;
    public static int m3c_date_picker_scroll_to_later_years = 2131953323;
    public static int m3c_date_picker_switch_to_calendar_mode = 2131953324;
    public static int m3c_date_picker_switch_to_day_selection = 2131953325;
    public static int m3c_date_picker_switch_to_input_mode = 2131953326;
    public static int m3c_date_picker_switch_to_next_month = 2131953327;
    public static int m3c_date_picker_switch_to_previous_month = 2131953328;
    public static int m3c_date_picker_switch_to_year_selection = 2131953329;
    public static int m3c_date_picker_title = 2131953330;
    public static int m3c_date_picker_today_description = 2131953331;
    public static int m3c_date_picker_year_picker_pane_title = 2131953332;
    /**
     * Eight date range entries, two for input and six for the picker, run from 2131953333 to
     * 2131953340.
     */
    public static int m3c_date_range_input_invalid_range_input = 2131953333;
    public static int m3c_date_range_input_title = 2131953334;
    public static int m3c_date_range_picker_day_in_range = 2131953335;
    public static int m3c_date_range_picker_end_headline = 2131953336;
    public static int m3c_date_range_picker_scroll_to_next_month = 2131953337;
    public static int m3c_date_range_picker_scroll_to_previous_month = 2131953338;
    public static int m3c_date_range_picker_start_headline = 2131953339;
    public static int m3c_date_range_picker_title = 2131953340;
    /**
     * Single dialog entry, then three dropdown menu entries for collapsed, expanded and toggle.
     */
    public static int m3c_dialog = 2131953341;
    public static int m3c_dropdown_menu_collapsed = 2131953342;
    public static int m3c_dropdown_menu_expanded = 2131953343;
    public static int m3c_dropdown_menu_toggle = 2131953344;
    /**
     * Two floating toolbar entries, then search, the two snackbar entries and the suggestions
     * entry.
     */
    public static int m3c_floating_toolbar_collapse = 2131953345;
    public static int m3c_floating_toolbar_expand = 2131953346;
    public static int m3c_search_bar_search = 2131953347;
    public static int m3c_snackbar_dismiss = 2131953348;
    public static int m3c_snackbar_pane_title = 2131953349;
    public static int m3c_suggestions_available = 2131953350;
    /**
     * Sixteen time entries run from 2131953351 to 2131953366: one for the input dialog title and
     * fifteen for the picker.
     */
    public static int m3c_time_input_dialog_title = 2131953351;
    public static int m3c_time_picker_am = 2131953352;
    public static int m3c_time_picker_dialog_title = 2131953353;
    public static int m3c_time_picker_hour = 2131953354;
    public static int m3c_time_picker_hour_24h_suffix = 2131953355;
    public static int m3c_time_picker_hour_selection = 2131953356;
    public static int m3c_time_picker_hour_suffix = 2131953357;
    public static int m3c_time_picker_hour_text_field = 2131953358;
    public static int m3c_time_picker_minute = 2131953359;
    public static int m3c_time_picker_minute_selection = 2131953360;
    public static int m3c_time_picker_minute_suffix = 2131953361;
    public static int m3c_time_picker_minute_text_field = 2131953362;
    public static int m3c_time_picker_period_toggle_description = 2131953363;
    public static int m3c_time_picker_pm = 2131953364;
    public static int m3c_time_picker_toggle_keyboard = 2131953365;
    public static int m3c_time_picker_toggle_touch = 2131953366;
    /**
     * Two tooltip entries and two wide navigation rail entries close the list; the last value is
     * 2131953370.
     */
    public static int m3c_tooltip_long_press_label = 2131953367;
    public static int m3c_tooltip_pane_description = 2131953368;
    public static int m3c_wide_navigation_rail_close_rail = 2131953369;
    public static int m3c_wide_navigation_rail_pane_title = 2131953370;
}
