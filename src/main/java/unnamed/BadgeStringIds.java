package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class BadgeStringIds {
    public static int mtrl_badge_numberless_content_description = 2131953495;
    public static int mtrl_exceed_max_badge_number_content_description = 2131953510;
}
