package unnamed;

public abstract class ResourceIds2 {
    public static int abc_action_bar_embed_tabs_pre_jb = 2131034113;
    public static int abc_action_bar_expanded_action_views_exclusive = 2131034114;
    public static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034116;
    public static int abc_split_action_bar_is_narrow = 2131034117;
    public static int is_tablet = 2131034125;
}
