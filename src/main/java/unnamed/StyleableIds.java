package unnamed;

/**
 * Styleable ids by name (styleable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class StyleableIds {
    public static int[] AppCompatTextView = R.styleable.AppCompatTextView;
    public static int AppCompatTextView_emojiCompatEnabled = R.styleable.AppCompatTextView_emojiCompatEnabled;
    public static int[] AppCompatTheme = R.styleable.AppCompatTheme;
    public static int AppCompatTheme_windowActionBar = R.styleable.AppCompatTheme_windowActionBar;
    public static int[] IndexScrollBar = R.styleable.IndexScrollBar;
    public static int IndexScrollBar_bottomPadding = R.styleable.IndexScrollBar_bottomPadding;
    public static int IndexScrollBar_isBubbleVisible = R.styleable.IndexScrollBar_isBubbleVisible;
    public static int IndexScrollBar_itemWidth = R.styleable.IndexScrollBar_itemWidth;
    public static int IndexScrollBar_minItemHeight = R.styleable.IndexScrollBar_minItemHeight;
    public static int IndexScrollBar_mode = R.styleable.IndexScrollBar_mode;
    public static int IndexScrollBar_selectedTextSize = R.styleable.IndexScrollBar_selectedTextSize;
    public static int IndexScrollBar_textSize = R.styleable.IndexScrollBar_textSize;
    public static int IndexScrollBar_topPadding = R.styleable.IndexScrollBar_topPadding;
    public static int[] MaterialAlertDialog = R.styleable.MaterialAlertDialog;
    public static int MaterialAlertDialog_backgroundInsetBottom = R.styleable.MaterialAlertDialog_backgroundInsetBottom;
    public static int MaterialAlertDialog_backgroundInsetEnd = R.styleable.MaterialAlertDialog_backgroundInsetEnd;
    public static int MaterialAlertDialog_backgroundInsetStart = R.styleable.MaterialAlertDialog_backgroundInsetStart;
    public static int MaterialAlertDialog_backgroundInsetTop = R.styleable.MaterialAlertDialog_backgroundInsetTop;
    public static int MaterialAlertDialog_backgroundTint = R.styleable.MaterialAlertDialog_backgroundTint;
    public static int[] MaterialTextAppearance = R.styleable.MaterialTextAppearance;
    public static int MaterialTextAppearance_android_lineHeight = R.styleable.MaterialTextAppearance_android_lineHeight;
    public static int MaterialTextAppearance_lineHeight = R.styleable.MaterialTextAppearance_lineHeight;
    public static int[] ShapeAppearance = R.styleable.ShapeAppearance;
    public static int ShapeAppearance_cornerSize = R.styleable.ShapeAppearance_cornerSize;
    public static int[] Variant = R.styleable.Variant;
    public static int Variant_constraints = R.styleable.Variant_constraints;
    public static int Variant_region_heightLessThan = R.styleable.Variant_region_heightLessThan;
    public static int Variant_region_heightMoreThan = R.styleable.Variant_region_heightMoreThan;
    public static int Variant_region_widthLessThan = R.styleable.Variant_region_widthLessThan;
    public static int Variant_region_widthMoreThan = R.styleable.Variant_region_widthMoreThan;
}
