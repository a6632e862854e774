package unnamed;

/**
 * String ids by name (string). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; the fields are not final.
 */
public abstract class MaterialStrings {
    public static int mtrl_picker_toggle_to_day_selection = 2131953546;
    public static int mtrl_picker_toggle_to_year_selection = 2131953548;
}
