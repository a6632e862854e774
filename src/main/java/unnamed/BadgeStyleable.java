package unnamed;

/**
 * Styleable ids by name (styleable). A number is the one the other id tables give, pinned by
 * res/values/public.xml once res/ defines the resource; styleables come from R.
 */
public abstract class BadgeStyleable {
    public static int[] Badge = R.styleable.Badge;
    public static int Badge_autoAdjustToWithinGrandparentBounds = R.styleable.Badge_autoAdjustToWithinGrandparentBounds;
    public static int Badge_backgroundColor = R.styleable.Badge_backgroundColor;
    public static int Badge_badgeGravity = R.styleable.Badge_badgeGravity;
    public static int Badge_badgeHeight = R.styleable.Badge_badgeHeight;
    public static int Badge_badgeRadius = R.styleable.Badge_badgeRadius;
    public static int Badge_badgeShapeAppearance = R.styleable.Badge_badgeShapeAppearance;
    public static int Badge_badgeShapeAppearanceOverlay = R.styleable.Badge_badgeShapeAppearanceOverlay;
    public static int Badge_badgeText = R.styleable.Badge_badgeText;
    public static int Badge_badgeTextAppearance = R.styleable.Badge_badgeTextAppearance;
    public static int Badge_badgeTextColor = R.styleable.Badge_badgeTextColor;
    public static int Badge_badgeVerticalPadding = R.styleable.Badge_badgeVerticalPadding;
    public static int Badge_badgeWidePadding = R.styleable.Badge_badgeWidePadding;
    public static int Badge_badgeWidth = R.styleable.Badge_badgeWidth;
    public static int Badge_badgeWithTextHeight = R.styleable.Badge_badgeWithTextHeight;
    public static int Badge_badgeWithTextRadius = R.styleable.Badge_badgeWithTextRadius;
    public static int Badge_badgeWithTextShapeAppearance = R.styleable.Badge_badgeWithTextShapeAppearance;
    public static int Badge_badgeWithTextShapeAppearanceOverlay = R.styleable.Badge_badgeWithTextShapeAppearanceOverlay;
    public static int Badge_badgeWithTextWidth = R.styleable.Badge_badgeWithTextWidth;
    public static int Badge_horizontalOffset = R.styleable.Badge_horizontalOffset;
    public static int Badge_horizontalOffsetWithText = R.styleable.Badge_horizontalOffsetWithText;
    public static int Badge_largeFontVerticalOffsetAdjustment = R.styleable.Badge_largeFontVerticalOffsetAdjustment;
    public static int Badge_maxCharacterCount = R.styleable.Badge_maxCharacterCount;
    public static int Badge_maxNumber = R.styleable.Badge_maxNumber;
    public static int Badge_number = R.styleable.Badge_number;
    public static int Badge_offsetAlignmentMode = R.styleable.Badge_offsetAlignmentMode;
    public static int Badge_verticalOffset = R.styleable.Badge_verticalOffset;
    public static int Badge_verticalOffsetWithText = R.styleable.Badge_verticalOffsetWithText;
    public static int[] MaterialTextAppearance = R.styleable.MaterialTextAppearance;
    public static int MaterialTextAppearance_android_letterSpacing =
            R.styleable.MaterialTextAppearance_android_letterSpacing;
}
