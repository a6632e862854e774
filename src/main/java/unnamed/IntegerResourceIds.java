package unnamed;

/**
 * Integer ids by name (integer). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class IntegerResourceIds {
    public static int min_password_length = 2131427443;
}
