package unnamed;

/**
 * Styleable ids by name (styleable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class StyleableRes {
    public static int[] ActionBar = R.styleable.ActionBar;
    public static int ActionBar_contentInsetEnd = R.styleable.ActionBar_contentInsetEnd;
    public static int ActionBar_contentInsetStart = R.styleable.ActionBar_contentInsetStart;
    public static int ActionBar_customNavigationLayout = R.styleable.ActionBar_customNavigationLayout;
    public static int ActionBar_displayOptions = R.styleable.ActionBar_displayOptions;
    public static int ActionBar_height = R.styleable.ActionBar_height;
    public static int ActionBar_homeAsUpIndicator = R.styleable.ActionBar_homeAsUpIndicator;
    public static int ActionBar_icon = R.styleable.ActionBar_icon;
    public static int ActionBar_logo = R.styleable.ActionBar_logo;
    public static int ActionBar_popupTheme = R.styleable.ActionBar_popupTheme;
    public static int ActionBar_subtitle = R.styleable.ActionBar_subtitle;
    public static int ActionBar_subtitleTextStyle = R.styleable.ActionBar_subtitleTextStyle;
    public static int ActionBar_title = R.styleable.ActionBar_title;
    public static int ActionBar_titleTextStyle = R.styleable.ActionBar_titleTextStyle;
}
