package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class CommonStringIds {
    public static int cancel = 2131951963;
    public static int ok = 2131953603;
    public static int error_send_dialog_send_mail = 2131954290;
}
