package unnamed;

/**
 * Id ids by name (id). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class DataBindingIds {
    public static int dataBinding = 2131362299;
}
