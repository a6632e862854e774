package unnamed;

/**
 * Style ids by name (style). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class Styles {
    public static int SaveDialogStyle = 2132017773;
}
