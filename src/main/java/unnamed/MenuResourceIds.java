package unnamed;

public abstract class MenuResourceIds {
    /**
     * Generated menu resource identifier; it must match the app's compiled resources.
     */
    public static int lens24_menu = 2131689492;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int emergency_center = 2131689482;
    public static int emergency_get_data = 2131689483;
    public static int sharing_center = 2131689498;
}
