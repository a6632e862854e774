package unnamed;

/**
 * String ids by name (layout). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class LicenseStrings {
    public static int d_purchase_in_process = 2131558495;
}
