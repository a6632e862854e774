package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class AppStringRes {
    public static int master_password_error_message = 2131953380;
}
