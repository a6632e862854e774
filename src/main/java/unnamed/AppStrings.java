package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class AppStrings {
    public static int load_error_file = 2131953257;
    public static int unlock_robofrom_biometric_promt_title = 2131954183;
}
