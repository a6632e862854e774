package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class BiometricStringRes {
    public static int biometriccompat_credentials_error = 2131951795;
    public static int biometriccompat_generic_error_with_code = 2131951843;
    public static int biometriccompat_start_authentication_error = 2131951862;
}
