package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class BiometricStringIds {
    public static int generic_error_user_canceled = 2131953140;
}
