package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class BadgeStringIds2 {
    public static int mtrl_badge_content_description = 2131954289;
}
