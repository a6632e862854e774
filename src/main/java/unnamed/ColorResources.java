/*
 * Declares a flat table of named int values as public static fields, each paired with one number,
 * so code elsewhere can refer to a value by its field name. The class is abstract and declares no
 * constructor or instance members, so it serves only as a holder for these statics. No two fields
 * share a number, so a lookup from a number back to a name is never ambiguous.
 */
package unnamed;

/**
 * Being abstract blocks direct construction, though a subclass could still be made; nothing here
 * depends on an instance.
 */
public abstract class ColorResources {
   /**
    * The fields are not final, so they are not compile-time constants: readers fetch the current
    * value at run time instead of having it copied into their own code, and any assignment to a
    * field is seen by every later reader.
    */
   public static int abc_search_url_text_normal = 2131099664;
   public static int abc_search_url_text_pressed = 2131099665;
   public static int abc_search_url_text_selected = 2131099666;
   public static int background_tab = 2131099688;
   public static int background_tab_select = 2131099689;
   public static int background_tab_select_light = 2131099690;
   public static int black = 2131099693;
   public static int blue_300 = 2131099707;
   public static int blue_500 = 2131099709;
   public static int blue_gray_dark = 2131099715;
   public static int borderless_accent_button_text_color = 2131099716;
   public static int cian_light = 2131099748;
   public static int d_fullscreen_base_bar = 2131099777;
   public static int d_fullscreen_base_bg = 2131099778;
   public static int dialog_background_color = 2131099820;
   public static int dialog_background_color_dark = 2131099821;
   public static int dialog_subtitle_text_color = 2131099824;
   public static int dialog_subtitle_text_color_dark = 2131099825;
   public static int dialog_text_color = 2131099826;
   public static int dialog_text_color_dark = 2131099827;
   public static int disabled_borderless_button_text_color = 2131099832;
   public static int divider_gray = 2131099833;
   public static int divider_gray_dark = 2131099834;
   public static int edit_text_hint_color_dark = 2131099839;
   public static int edit_text_hint_color_light = 2131099840;
   public static int flat_button_pressed = 2131099844;
   public static int green_400 = 2131099855;
   public static int hint_w = 2131099863;
   public static int icon_border_dark_color = 2131099864;
   public static int icon_border_light_color = 2131099865;
   public static int identity_background_color_2 = 2131099866;
   public static int identity_background_color_3 = 2131099867;
   public static int identity_background_color_4 = 2131099868;
   public static int primary_dark = 2131100766;
   public static int primary_text_color_dark = 2131100771;
   public static int primary_text_color_light = 2131100772;
   public static int rf_alert_red = 2131100791;
   public static int rf_alert_red_bg = 2131100792;
   public static int rf_main_green = 2131100793;
   public static int rf_secondary_color = 2131100795;
   public static int rf_toolbar_title_color = 2131100796;
   public static int secondary_text_color_dark = 2131100807;
   public static int secondary_text_color_light = 2131100808;
   public static int web_blue = 2131100838;
   public static int web_border_dark = 2131100839;
   public static int web_border_light = 2131100840;
   public static int web_btn_bg_dark = 2131100841;
   public static int web_btn_bg_light = 2131100842;
   public static int web_gray_dark = 2131100844;
   public static int web_gray_dark_light = 2131100845;
   public static int web_gray_light = 2131100846;
   public static int web_gray_light_light = 2131100847;
   public static int web_page_title_bg_button_pressed = 2131100849;
   public static int web_transparent = 2131100851;
   public static int white = 2131100852;
   // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
   public static int gray_400 = 2131099848;
   /**
    * From gray_400 on, the numbers fall outside the rising order that the fields above keep, so
    * the table as a whole is not sorted by value.
    */
   public static int material_grey_50 = 2131100613;
   public static int transparent = 2131100832;
   public static int white_opacity_87 = 2131100866;
}
