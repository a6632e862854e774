package unnamed;

/**
 * Attr ids by name (attr). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class AttrResourceIds {
    public static int colorAccent = 2130968879;
    public static int colorButtonNormal = 2130968881;
    public static int colorControlActivated = 2130968885;
    public static int colorControlHighlight = 2130968886;
    public static int colorControlNormal = 2130968887;
    public static int colorSwitchThumbNormal = 2130968939;
    public static int textInputEditTextColorHint = 2130970132;
}
