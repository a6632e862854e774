package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class BiometricStrings {
    public static int biometriccompat_tf_face_help_timeout = 2131951886;
}
