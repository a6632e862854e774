package unnamed;

/**
 * Id ids by name (id). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class IdResourceIds {
    public static int backup_content_recycler = 2131361988;
    public static int bottomPanel = 2131362026;
    public static int dividerView = 2131362370;
    public static int emptyView = 2131362439;
    public static int restoreButton = 2131363134;
    public static int selectedCountLabel = 2131363250;
    public static int selectionButton = 2131363254;
}
