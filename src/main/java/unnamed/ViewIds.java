/*
 * Static fields that copy seventeen resource ids from R.id when the class is initialized. They sit
 * beside the ids inherited from ViewIds2.
 */
package unnamed;

/** The full id table is ViewIds2; callers read its ids through this name too. */
public abstract class ViewIds extends ViewIds2 {
    /**
     * These fields are not final, so code can reassign them. Until it does, they hold the R.id
     * values read during class initialization.
     */
    public static int caption;
    public static int center;
    public static int design_bottom_sheet;
    public static int dialogLayout;
    public static int dont_ask_again;
    public static int empty;
    public static int fastscroller_bubble;
    public static int fastscroller_index_placeholder;
    public static int fill;
    public static int flash;
    public static int icon;
    public static int radioButton;
    public static int radioGroup;
    public static int search_button;
    public static int search_plate;
    public static int snackbar_text;
    public static int selectorProgress;

    static {
        // When another class reads any of these fields, this block runs first, so that read sees
        // the R.id value and not the default 0.
        caption = R.id.caption;
        center = R.id.center;
        design_bottom_sheet = R.id.design_bottom_sheet;
        dialogLayout = R.id.dialogLayout;
        dont_ask_again = R.id.dont_ask_again;
        empty = R.id.empty;
        fastscroller_bubble = R.id.fastscroller_bubble;
        fastscroller_index_placeholder = R.id.fastscroller_index_placeholder;
        fill = R.id.fill;
        flash = R.id.flash;
        icon = R.id.icon;
        radioButton = R.id.radioButton;
        radioGroup = R.id.radioGroup;
        search_button = R.id.search_button;
        search_plate = R.id.search_plate;
        snackbar_text = R.id.snackbar_text;
        selectorProgress = R.id.selectorProgress;
    }
}
