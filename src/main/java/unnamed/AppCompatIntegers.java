/*
 * Holds two AppCompat resource ID values as non-final static ints.
 */
package unnamed;

public abstract class AppCompatIntegers {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034115;
}
