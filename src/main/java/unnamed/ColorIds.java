package unnamed;

/**
 * Color ids by name (color). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class ColorIds {
    public static int black = 2131099693;
    public static int gray_400 = 2131099848;
    public static int material_deep_teal_500 = 2131100536;
    public static int material_grey_50 = 2131100613;
    public static int primary_text_color_dark = 2131100771;
    public static int primary_text_color_light = 2131100772;
    public static int transparent = 2131100832;
    public static int material_blue_500 = 2131100875;
    public static int material_red_500 = 2131100876;
}
