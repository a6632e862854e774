package unnamed;

/**
 * Drawable ids by name (drawable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class Drawables {
    public static int authenticator_shortcut = 2131230897;
    public static int ic_done_black_24dp = 2131231294;
    public static int ic_downloads_24dp = 2131231298;
    public static int ic_general_file_24dp = 2131231339;
}
