package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class MaterialStringIds {
    public static int mtrl_chip_close_icon_content_description = 2131953509;
}
