package unnamed;

/**
 * Integer ids by name (integer). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class Integers {
    public static int theme_dark_idx = 2131427444;
    public static int theme_system_idx = 2131427445;
}
