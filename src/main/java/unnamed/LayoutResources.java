package unnamed;

/**
 * Layout ids by name (layout). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class LayoutResources {
    public static int d_external_all_files = 2131558479;
    public static int d_web_page_menu = 2131558522;
}
