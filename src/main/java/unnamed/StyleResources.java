package unnamed;

/**
 * Style ids by name (style). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class StyleResources {
    public static int BaseFullscreenDialogTheme = 2132017534;
    public static int CustomBottomSheetDialog = 2132017569;
    public static int CustomBottomSheetDialogTheme = 2132017570;
    public static int CustomBottomSheetDialogTheme_NoDim = 2132017571;
    public static int SaveDialogStyle = 2132017773;
    public static int Theme_Roboform_Light = 2132018166;
}
