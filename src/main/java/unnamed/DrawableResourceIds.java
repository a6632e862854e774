package unnamed;

/**
 * Drawable ids by name (drawable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class DrawableResourceIds {
    public static int abc_ab_share_pack_mtrl_alpha = 2131230807;
    public static int abc_btn_borderless_material = 2131230809;
    public static int abc_btn_check_material = 2131230810;
    public static int abc_btn_check_material_anim = 2131230811;
    public static int abc_btn_colored_material = 2131230814;
    public static int abc_btn_default_mtrl_shape = 2131230815;
    public static int abc_btn_radio_material = 2131230816;
    public static int abc_btn_radio_material_anim = 2131230817;
    public static int abc_cab_background_internal_bg = 2131230822;
    public static int abc_cab_background_top_mtrl_alpha = 2131230824;
    public static int abc_edit_text_material = 2131230827;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230832;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230834;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230835;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230837;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230838;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230839;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230857;
    public static int abc_popup_background_mtrl_mult = 2131230858;
    public static int abc_seekbar_thumb_material = 2131230867;
    public static int abc_seekbar_tick_mark_material = 2131230868;
    public static int abc_spinner_mtrl_am_alpha = 2131230870;
    public static int abc_spinner_textfield_background_material = 2131230871;
    public static int abc_star_black_48dp = 2131230872;
    public static int abc_star_half_black_48dp = 2131230873;
    public static int abc_switch_thumb_material = 2131230874;
    public static int abc_switch_track_mtrl_alpha = 2131230875;
    public static int abc_tab_indicator_material = 2131230876;
    public static int abc_text_cursor_material = 2131230878;
    public static int abc_text_select_handle_left_mtrl = 2131230879;
    public static int abc_text_select_handle_middle_mtrl = 2131230880;
    public static int abc_text_select_handle_right_mtrl = 2131230881;
    public static int abc_textfield_activated_mtrl_alpha = 2131230882;
    public static int abc_textfield_default_mtrl_alpha = 2131230883;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230884;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230885;
    public static int abc_textfield_search_material = 2131230886;
    public static int address = 2131230891;
    public static int call = 2131231002;
    public static int ic_eye_closed = 2131231324;
    public static int ic_eye_opened = 2131231325;
    public static int spinner_ring_red = 2131231740;
}
