/*
 * Integer drawable resource ids, one per name, for sign-in button images and related icons.
 */
package unnamed;

public abstract class SignInDrawableIds {
    /**
     * The fields are static but not final, so javac does not inline them into callers; every read
     * gets the current value at runtime, and any assignment changes it for all readers.
     */
    public static int common_google_signin_btn_icon_dark_focused = 2131231014;
    public static int common_google_signin_btn_icon_light_focused = 2131231019;
    public static int common_google_signin_btn_icon_light_normal_background = 2131231021;
    public static int common_google_signin_btn_icon_dark_normal_background = 2131231016;
    public static int common_full_open_on_phone = 2131231012;
    public static int common_google_signin_btn_icon_light = 2131231018;
    public static int common_google_signin_btn_icon_disabled = 2131231017;
    public static int common_google_signin_btn_text_light = 2131231027;
    public static int common_google_signin_btn_text_dark_normal_background = 2131231025;
    public static int common_google_signin_btn_text_disabled = 2131231026;
    public static int googleg_disabled_color_18 = 2131231155;
    public static int common_google_signin_btn_icon_dark = 2131231013;
    public static int common_google_signin_btn_text_light_focused = 2131231028;
    public static int common_google_signin_btn_text_dark_normal = 2131231024;
    public static int common_google_signin_btn_icon_dark_normal = 2131231015;
    public static int googleg_standard_color_18 = 2131231156;
    public static int common_google_signin_btn_icon_light_normal = 2131231020;
    public static int common_google_signin_btn_text_dark = 2131231022;
    public static int common_google_signin_btn_text_dark_focused = 2131231023;
    public static int common_google_signin_btn_text_light_normal_background = 2131231030;
    public static int common_google_signin_btn_text_light_normal = 2131231029;
}
