package unnamed;

/**
 * Layout ids by name (layout). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class Layouts {
    public static int downloads = 2131558545;
    public static int f_expired_account_dialog = 2131558582;
    public static int f_fill_from_identity_tab = 2131558586;
    public static int f_item_list = 2131558596;
    public static int f_security_center_all_tab = 2131558620;
    public static int v_expired_account_list_element = 2131558787;
    public static int v_password_generator_with_words = 2131558836;
}
