package unnamed;

/**
 * Integer ids by name (integer). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class IntegerIds {
    public static int custom_snackbar_width = 2131427435;
    public static int max_generate_password_length = 2131427436;
    public static int max_generate_words_password_length = 2131427437;
    public static int min_generate_password_length = 2131427438;
    public static int min_generate_words_password_length = 2131427439;
    public static int pg_default_password_length = 2131427440;
    public static int tab_animation_duration = 2131427441;
    public static int wpg_default_password_length = 2131427442;
}
