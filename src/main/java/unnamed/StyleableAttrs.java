package unnamed;

/**
 * Styleable ids by name (styleable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class StyleableAttrs {
    public static int[] AppCompatTextView = R.styleable.AppCompatTextView;
    public static int AppCompatTextView_emojiCompatEnabled = R.styleable.AppCompatTextView_emojiCompatEnabled;
}
