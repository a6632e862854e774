package unnamed;

public abstract class MenuResourceIds {
    /**
     * Generated menu resource identifier; it must match the app's compiled resources.
     */
    public static int lens24_menu = 2131689492;
}
