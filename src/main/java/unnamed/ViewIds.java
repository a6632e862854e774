package unnamed;

public abstract class ViewIds {
    public static int caption;
    public static int center;
    public static int dont_ask_again;
    public static int empty;
    public static int fastscroller_bubble;
    public static int fastscroller_index_placeholder;
    public static int fill;
    public static int icon;
    public static int radioButton;
    public static int radioGroup;

    static {
        // The ids are copied once at class initialization. The fields are non-final, so any later
        // assignment changes them for every reader.
        caption = R.id.caption;
        center = R.id.center;
        dont_ask_again = R.id.dont_ask_again;
        empty = R.id.empty;
        fastscroller_bubble = R.id.fastscroller_bubble;
        fastscroller_index_placeholder = R.id.fastscroller_index_placeholder;
        fill = R.id.fill;
        icon = R.id.icon;
        radioButton = R.id.radioButton;
        radioGroup = R.id.radioGroup;
    }
}
