package unnamed;

/**
 * Layout ids by name (layout). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class LayoutResourceIds {
    public static int v_toolbar = 2131558895;
}
