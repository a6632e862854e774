/*
 * Constant defaults for feedback layout: corner radius, border width, elevation, padding, spacing,
 * text style, icon size and shape.
 */
package unnamed;

public abstract class FeedbackDefaults {
    public static final float defaultCornerRadius = 24;
    public static final float defaultBorderWidth = 1.0f;
    public static final float defaultElevation = 8.0f;
    public static final float defaultPadding = 8;
    public static final float defaultSpacing = 12;
    /**
     * The size and letter-spacing defaults are longs produced by DownloadSegmentUtils packing
     * helpers at class initialization, not plain numbers.
     */
    public static final long defaultTitleSize = DownloadSegmentUtils.packInt(14);
    public static final TextStyleSpec defaultTextStyle = TypedHolder2.DEFAULT_TEXT_STYLE;
    public static final int defaultIconSize = 5;
    public static final Shape defaultShape = Shape.DEFAULT;
    public static final long defaultSubtitleSize = DownloadSegmentUtils.packInt(20);
    public static final long defaultLetterSpacing = DownloadSegmentUtils.packFloat(0.1f, 4294967296L);
}
