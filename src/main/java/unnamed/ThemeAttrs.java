/*
 * Integer theme attribute resource ids, one per attribute name, covering dialog colors,
 * fast-scroller drawables, text sizes and colors, and paddings.
 */
package unnamed;

public abstract class ThemeAttrs {
    /**
     * Static and non-final, so each reader loads the current value at runtime rather than a copy
     * inlined by javac; changing a value here affects every use.
     */
    public static int bgFastScrollerHandle = 2130968721;
    public static int baseDialogButtonColor = 2130968703;
    public static int fullScreenDialogPositiveButton = 2130969262;
    public static int baseDialogBg = 2130968702;
    public static int mode = 2130969647;
    public static int textSize = 2130970149;
    public static int colorSurface = 2130968929;
    public static int bottomPadding = 2130968742;
    public static int dividerGray = 2130969066;
    public static int minItemHeight = 2130969637;
    public static int secondaryTextColor = 2130969890;
    public static int blackToWhite = 2130968730;
    public static int webGrayLight = 2130970286;
    public static int typeface = 2130970250;
    public static int selectedTextSize = 2130969896;
    public static int webGray = 2130970284;
    public static int topPadding = 2130970211;
    public static int bgFastScrollerBubble = 2130968720;
    public static int dialogBackgroundColor = 2130969053;
    public static int fullScreenDialogTitleTextColor = 2130969264;
    public static int webBorder = 2130970283;
    public static int dialogSubtitleTextColor = 2130969057;
    public static int fullScreenDialogTitleBackgroundColor = 2130969263;
    public static int itemWidth = 2130969418;
    public static int fullScreenDialogNegativeButton = 2130969261;
    public static int floatingHintEditTextStyle = 2130969214;
    public static int dialogButtonTextColor = 2130969054;
    public static int dialogTextColor = 2130969058;
    public static int editTextHintColor = 2130969104;
    public static int primaryTextColor = 2130969830;
    public static int isBubbleVisible = 2130969380;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int colorOnPrimary = 2130970309;
}
