/*
 * Names a fixed set of integer identifiers, one public static int per name, so other code can
 * refer to a symbolic field instead of a raw number. The class is abstract and has only static
 * members, so it is used purely through static access and is never instantiated. The fields are
 * not final, so callers read the current value at run time instead of a constant copied into their
 * own bytecode.
 */
package unnamed;

/**
 * Values rise with declaration order, which is alphabetical by name. For example, material_grey_50
 * (2131100613) comes after material_grey_300 (2131100612) because the names compare as text, not
 * as numbers. Keeping new fields in this order makes gaps and duplicate values easy to spot.
 */
public abstract class ColorResourceIds {
    /**
     * From here through abc_tint_switch_track the values run without gaps, from 2131099650 up to
     * 2131099674, which is twenty-five consecutive numbers for twenty-five fields.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099650;
    public static int abc_background_cache_hint_selector_material_light = 2131099651;
    public static int abc_btn_colored_borderless_text_material = 2131099652;
    public static int abc_btn_colored_text_material = 2131099653;
    public static int abc_color_highlight_material = 2131099654;
    public static int abc_decor_view_status_guard = 2131099655;
    public static int abc_decor_view_status_guard_light = 2131099656;
    /**
     * Each _dark field is directly followed by its _light counterpart holding the next integer, as
     * with abc_hint_foreground_material_dark at 2131099657 and abc_hint_foreground_material_light
     * at 2131099658.
     */
    public static int abc_hint_foreground_material_dark = 2131099657;
    public static int abc_hint_foreground_material_light = 2131099658;
    public static int abc_primary_text_disable_only_material_dark = 2131099659;
    public static int abc_primary_text_disable_only_material_light = 2131099660;
    public static int abc_primary_text_material_dark = 2131099661;
    public static int abc_primary_text_material_light = 2131099662;
    public static int abc_search_url_text = 2131099663;
    public static int abc_search_url_text_normal = 2131099664;
    public static int abc_search_url_text_pressed = 2131099665;
    public static int abc_search_url_text_selected = 2131099666;
    public static int abc_secondary_text_material_dark = 2131099667;
    public static int abc_secondary_text_material_light = 2131099668;
    public static int abc_tint_btn_checkable = 2131099669;
    public static int abc_tint_default = 2131099670;
    public static int abc_tint_edittext = 2131099671;
    public static int abc_tint_seek_thumb = 2131099672;
    public static int abc_tint_spinner = 2131099673;
    public static int abc_tint_switch_track = 2131099674;
    /**
     * After abc_tint_switch_track the numbers jump from 2131099674 to 2131099679, so 2131099675
     * through 2131099678 belong to no field in this table.
     */
    public static int accent_material_dark = 2131099679;
    public static int accent_material_light = 2131099680;
    public static int background_floating_material_dark = 2131099684;
    public static int background_floating_material_light = 2131099685;
    public static int background_material_dark = 2131099686;
    public static int background_material_light = 2131099687;
    public static int bright_foreground_disabled_material_dark = 2131099729;
    public static int bright_foreground_disabled_material_light = 2131099730;
    public static int bright_foreground_inverse_material_dark = 2131099731;
    public static int bright_foreground_inverse_material_light = 2131099732;
    public static int bright_foreground_material_dark = 2131099733;
    public static int bright_foreground_material_light = 2131099734;
    public static int button_material_dark = 2131099739;
    public static int button_material_light = 2131099740;
    public static int dim_foreground_disabled_material_dark = 2131099828;
    public static int dim_foreground_disabled_material_light = 2131099829;
    public static int dim_foreground_material_dark = 2131099830;
    public static int dim_foreground_material_light = 2131099831;
    public static int error_color_material_dark = 2131099841;
    public static int error_color_material_light = 2131099842;
    public static int foreground_material_dark = 2131099845;
    public static int foreground_material_light = 2131099846;
    public static int highlighted_text_material_dark = 2131099861;
    public static int highlighted_text_material_light = 2131099862;
    /**
     * The palette entries have no dark or light suffix, and blue grey and deep teal form separate
     * runs: 2131100531 to 2131100533, then 2131100535 to 2131100536, with 2131100534 left
     * unassigned here.
     */
    public static int material_blue_grey_800 = 2131100531;
    public static int material_blue_grey_900 = 2131100532;
    public static int material_blue_grey_950 = 2131100533;
    public static int material_deep_teal_200 = 2131100535;
    public static int material_deep_teal_500 = 2131100536;
    public static int material_grey_100 = 2131100611;
    public static int material_grey_300 = 2131100612;
    public static int material_grey_50 = 2131100613;
    public static int material_grey_600 = 2131100614;
    public static int material_grey_800 = 2131100615;
    public static int material_grey_850 = 2131100616;
    public static int material_grey_900 = 2131100617;
    public static int primary_dark_material_dark = 2131100767;
    public static int primary_dark_material_light = 2131100768;
    public static int primary_material_dark = 2131100769;
    public static int primary_material_light = 2131100770;
    public static int primary_text_default_material_dark = 2131100773;
    public static int primary_text_default_material_light = 2131100774;
    public static int primary_text_disabled_material_dark = 2131100775;
    public static int primary_text_disabled_material_light = 2131100776;
    public static int ripple_material_dark = 2131100797;
    public static int ripple_material_light = 2131100798;
    public static int secondary_text_default_material_dark = 2131100809;
    public static int secondary_text_default_material_light = 2131100810;
    public static int secondary_text_disabled_material_dark = 2131100811;
    public static int secondary_text_disabled_material_light = 2131100812;
    public static int switch_thumb_disabled_material_dark = 2131100816;
    public static int switch_thumb_disabled_material_light = 2131100817;
    public static int switch_thumb_material_dark = 2131100818;
    public static int switch_thumb_material_light = 2131100819;
    public static int switch_thumb_normal_material_dark = 2131100820;
    public static int switch_thumb_normal_material_light = 2131100821;
    public static int tooltip_background_dark = 2131100830;
    public static int tooltip_background_light = 2131100831;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int transparent = 2131100832;
}
