package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class StringResourceValue {
    public static int d_warning_data_integrity_title = 2131952787;
    public static int later = 2131953239;
    public static int reencrypt = 2131953841;
    public static int warning_data_integrity = 2131954221;
}
