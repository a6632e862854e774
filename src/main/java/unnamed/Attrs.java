package unnamed;

/**
 * Attr ids by name (attr). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class Attrs {
    public static int downloadsDeselectAllBtn = 2130969076;
    public static int downloadsSelectAllBtn = 2130969077;
}
