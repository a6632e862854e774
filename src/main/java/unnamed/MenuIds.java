package unnamed;

/**
 * Menu ids by name (menu). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class MenuIds {
    public static int identity_instance = 2131689491;
}
