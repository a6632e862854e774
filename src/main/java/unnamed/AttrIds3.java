package unnamed;

/**
 * Attr ids by name (attr). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class AttrIds3 {
    public static int colorOnPrimary = 2130970309;
}
