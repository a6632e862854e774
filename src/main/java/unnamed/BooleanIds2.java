package unnamed;

/**
 * Bool ids by name (bool). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class BooleanIds2 {
    public static int pg_default_exclude_similar = 2131034135;
    public static int pg_default_have_digits = 2131034136;
    public static int pg_default_hex_digits_only = 2131034137;
    public static int pg_default_lowercase = 2131034138;
    public static int pg_default_special_symbols = 2131034139;
    public static int pg_default_uppercase = 2131034140;
    public static int wpg_default_have_digits = 2131034141;
    public static int wpg_default_uppercase = 2131034142;
}
