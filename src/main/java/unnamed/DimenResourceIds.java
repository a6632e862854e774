package unnamed;

/**
 * Dimen ids by name (dimen). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class DimenResourceIds {
    public static int abc_dropdownitem_icon_width = 2131166414;
    public static int abc_dropdownitem_text_padding_left = 2131166415;
}
