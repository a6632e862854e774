package unnamed;

/**
 * Drawable ids by name (drawable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class ExtraDrawableIds {
    public static int ic_credit_card_48px = 2131231756;
}
