/*
 * Holds four integer color resource identifiers as public static fields, so callers read them
 * without an instance; the fields are not final.
 */
package unnamed;

/**
 * {@code @color/cardview_XXX} resource identifiers
 */
public abstract class CardViewColors {
    public static int cardview_dark_background = 2131099744;
    public static int cardview_light_background = 2131099745;
    public static int cardview_shadow_end_color = 2131099746;
    public static int cardview_shadow_start_color = 2131099747;
}
