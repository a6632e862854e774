package unnamed;

/**
 * Drawable ids by name (drawable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class AppDrawables {
    public static int bg_edittext_focused_red = 2131230921;
}
