/*
 * Defines thirty numbered groups of text style constants, each made of a typography, a packed
 * size, a packed font size, a packed tracking and a color. Each group's typography and color point
 * back at an earlier group or at a TypeTokens or TypographyTokens value, so a few root fields
 * decide many groups. Static fields and the static block run in textual order, which lets the
 * block compute group4Tracking before any later field is set. Sizes are packed from doubles and
 * font sizes from ints.
 */
package unnamed;

public abstract class ComponentTokens {
    static {
        ColorToken primary = TypeTokens.primaryColor;
    }

    /**
     * Root of the typography chain: each later groupNTypography copies group N-1, so all thirty
     * groups end up with TypographyTokens.plainText and changing this value restyles every one of
     * them.
     */
    public static final TypographyToken group1Typography = TypographyTokens.plainText;
    /**
     * Each group's size is larger than its font size, here 24.0 against 16; the same holds for all
     * thirty groups.
     */
    public static final long group1Size = DownloadSegmentUtils.packDouble(24.0d);
    public static final long group1FontSize = DownloadSegmentUtils.packInt(16);
    public static final long group1Tracking = DownloadSegmentUtils.packDouble(0.5d);
    /**
     * Groups 1 to 9 and group 13 resolve to the tertiary color, because their color fields chain
     * back to this one.
     */
    public static final ColorToken group1Color = TypeTokens.tertiaryColor;
    public static final TypographyToken group2Typography = group1Typography;
    /**
     * Size 20.0 with font size 14 recurs in groups 2, 10, 15, 17, 25 and 30; only the tracking and
     * color tell them apart.
     */
    public static final long group2Size = DownloadSegmentUtils.packDouble(20.0d);
    public static final long group2FontSize = DownloadSegmentUtils.packInt(14);
    public static final long group2Tracking = DownloadSegmentUtils.packDouble(0.2d);
    public static final ColorToken group2Color = group1Color;
    public static final TypographyToken group3Typography = group2Typography;
    /**
     * The pair 16.0 and 12 recurs in groups 3, 11, 18 and 26.
     */
    public static final long group3Size = DownloadSegmentUtils.packDouble(16.0d);
    public static final long group3FontSize = DownloadSegmentUtils.packInt(12);
    public static final long group3Tracking = DownloadSegmentUtils.packDouble(0.4d);
    public static final ColorToken group3Color = group2Color;
    public static final TypographyToken group4Typography = group3Typography;
    /**
     * Group 4 opens a run of large sizes that falls from 64 to 32 across groups 4 to 9, with font
     * sizes falling from 57 to 24.
     */
    public static final long group4Size = DownloadSegmentUtils.packDouble(64.0d);
    public static final long group4FontSize = DownloadSegmentUtils.packInt(57);
    /**
     * Blank final that gets its value in the static block below; static code runs in textual
     * order, so it is set after group4FontSize and before group4Color.
     */
    public static final long group4Tracking;

    // Negates a packed value; its unit type must be specified.
    static {
        // The tracking starts as a positive packed 0.2 and is negated below, not packed from -0.2
        // directly.
        long tracking = DownloadSegmentUtils.packDouble(0.2d);
        PackedUnitType[] types = PackedUnit.TYPES;
        // The mask keeps bits 32 to 39 in place, without shifting them; zero there counts as an
        // unspecified type and goes to Checks.fail.
        long type = tracking & 0xff00000000L;
        if (type == 0L) {
            Checks.fail("Cannot perform operation for Unspecified type.");
        }
        // The value read back from the packed 0.2 is negated and repacked with the same unshifted
        // type bits, so the unit of the 0.2 is kept and only the number changes sign.
        group4Tracking = DownloadSegmentUtils.packFloat(-PackedUnit.valueOf(tracking), type);
    }

    public static final ColorToken group4Color = group3Color;
    public static final TypographyToken group5Typography = group4Typography;
    public static final long group5Size = DownloadSegmentUtils.packDouble(52.0d);
    public static final long group5FontSize = DownloadSegmentUtils.packInt(45);
    /**
     * Groups 5 to 9 and 13 pack their zero tracking from 0.0d, while groups 19 to 24 and 28 pack
     * it with packInt(0) instead.
     */
    public static final long group5Tracking = DownloadSegmentUtils.packDouble(0.0d);
    public static final ColorToken group5Color = group4Color;
    public static final TypographyToken group6Typography = group5Typography;
    public static final long group6Size = DownloadSegmentUtils.packDouble(44.0d);
    public static final long group6FontSize = DownloadSegmentUtils.packInt(36);
    public static final long group6Tracking = DownloadSegmentUtils.packDouble(0.0d);
    public static final ColorToken group6Color = group5Color;
    public static final TypographyToken group7Typography = group6Typography;
    public static final long group7Size = DownloadSegmentUtils.packDouble(40.0d);
    public static final long group7FontSize = DownloadSegmentUtils.packInt(32);
    public static final long group7Tracking = DownloadSegmentUtils.packDouble(0.0d);
    public static final ColorToken group7Color = group6Color;
    public static final TypographyToken group8Typography = group7Typography;
    public static final long group8Size = DownloadSegmentUtils.packDouble(36.0d);
    public static final long group8FontSize = DownloadSegmentUtils.packInt(28);
    public static final long group8Tracking = DownloadSegmentUtils.packDouble(0.0d);
    public static final ColorToken group8Color = group7Color;
    public static final TypographyToken group9Typography = group8Typography;
    public static final long group9Size = DownloadSegmentUtils.packDouble(32.0d);
    public static final long group9FontSize = DownloadSegmentUtils.packInt(24);
    public static final long group9Tracking = DownloadSegmentUtils.packDouble(0.0d);
    public static final ColorToken group9Color = group8Color;
    public static final TypographyToken group10Typography = group9Typography;
    public static final long group10Size = DownloadSegmentUtils.packDouble(20.0d);
    public static final long group10FontSize = DownloadSegmentUtils.packInt(14);
    public static final long group10Tracking = DownloadSegmentUtils.packDouble(0.1d);
    /**
     * The color switches here to TypeTokens.secondaryColor; groups 10 to 12, 14 to 24 and 28 all
     * resolve to it through the chain.
     */
    public static final ColorToken group10Color = TypeTokens.secondaryColor;
    public static final TypographyToken group11Typography = group10Typography;
    public static final long group11Size = DownloadSegmentUtils.packDouble(16.0d);
    public static final long group11FontSize = DownloadSegmentUtils.packInt(12);
    public static final long group11Tracking = DownloadSegmentUtils.packDouble(0.5d);
    public static final ColorToken group11Color = group10Color;
    public static final TypographyToken group12Typography = group11Typography;
    public static final long group12Size = DownloadSegmentUtils.packDouble(16.0d);
    /**
     * 11 is the smallest font size in the class and is used only here and in group 27.
     */
    public static final long group12FontSize = DownloadSegmentUtils.packInt(11);
    public static final long group12Tracking = DownloadSegmentUtils.packDouble(0.5d);
    public static final ColorToken group12Color = group11Color;
    public static final TypographyToken group13Typography = group12Typography;
    public static final long group13Size = DownloadSegmentUtils.packDouble(28.0d);
    public static final long group13FontSize = DownloadSegmentUtils.packInt(22);
    public static final long group13Tracking = DownloadSegmentUtils.packDouble(0.0d);
    /**
     * Group 13 goes back to the tertiary color by pointing at group9Color rather than at
     * group12Color just above it.
     */
    public static final ColorToken group13Color = group9Color;
    public static final TypographyToken group14Typography = group13Typography;
    public static final long group14Size = DownloadSegmentUtils.packDouble(24.0d);
    public static final long group14FontSize = DownloadSegmentUtils.packInt(16);
    public static final long group14Tracking = DownloadSegmentUtils.packDouble(0.2d);
    /**
     * Group 14 comes back to the secondary color through group12Color; it shares group 1's sizes,
     * 24.0 and 16, but tracks at 0.2 instead of 0.5.
     */
    public static final ColorToken group14Color = group12Color;
    public static final TypographyToken group15Typography = group14Typography;
    public static final long group15Size = DownloadSegmentUtils.packDouble(20.0d);
    public static final long group15FontSize = DownloadSegmentUtils.packInt(14);
    public static final long group15Tracking = DownloadSegmentUtils.packDouble(0.1d);
    public static final ColorToken group15Color = group14Color;
    public static final TypographyToken group16Typography = group15Typography;
    public static final long group16Size = DownloadSegmentUtils.packDouble(24.0d);
    public static final long group16FontSize = DownloadSegmentUtils.packInt(16);
    /**
     * Groups 16 and 29 are the only ones tracked at 0.15, and group 17 is the only one at 0.25.
     */
    public static final long group16Tracking = DownloadSegmentUtils.packDouble(0.15d);
    public static final ColorToken group16Color = group15Color;
    public static final TypographyToken group17Typography = group16Typography;
    public static final long group17Size = DownloadSegmentUtils.packDouble(20.0d);
    public static final long group17FontSize = DownloadSegmentUtils.packInt(14);
    public static final long group17Tracking = DownloadSegmentUtils.packDouble(0.25d);
    public static final ColorToken group17Color = group16Color;
    public static final TypographyToken group18Typography = group17Typography;
    /**
     * Group 18 repeats group 3's size, font size and tracking, 16.0, 12 and 0.4, but with the
     * secondary color instead of the tertiary one.
     */
    public static final long group18Size = DownloadSegmentUtils.packDouble(16.0d);
    public static final long group18FontSize = DownloadSegmentUtils.packInt(12);
    public static final long group18Tracking = DownloadSegmentUtils.packDouble(0.4d);
    public static final ColorToken group18Color = group17Color;
    public static final TypographyToken group19Typography = group18Typography;
    /**
     * Groups 19 to 24 repeat the sizes of groups 4 to 9 in secondary color; group 19's tracking is
     * a packed int zero, while group 4 has the negated 0.2.
     */
    public static final long group19Size = DownloadSegmentUtils.packDouble(64.0d);
    public static final long group19FontSize = DownloadSegmentUtils.packInt(57);
    public static final long group19Tracking = DownloadSegmentUtils.packInt(0);
    public static final ColorToken group19Color = group18Color;
    public static final TypographyToken group20Typography = group19Typography;
    public static final long group20Size = DownloadSegmentUtils.packDouble(52.0d);
    public static final long group20FontSize = DownloadSegmentUtils.packInt(45);
    public static final long group20Tracking = DownloadSegmentUtils.packInt(0);
    public static final ColorToken group20Color = group19Color;
    public static final TypographyToken group21Typography = group20Typography;
    public static final long group21Size = DownloadSegmentUtils.packDouble(44.0d);
    public static final long group21FontSize = DownloadSegmentUtils.packInt(36);
    public static final long group21Tracking = DownloadSegmentUtils.packInt(0);
    public static final ColorToken group21Color = group20Color;
    public static final TypographyToken group22Typography = group21Typography;
    public static final long group22Size = DownloadSegmentUtils.packDouble(40.0d);
    public static final long group22FontSize = DownloadSegmentUtils.packInt(32);
    public static final long group22Tracking = DownloadSegmentUtils.packInt(0);
    public static final ColorToken group22Color = group21Color;
    public static final TypographyToken group23Typography = group22Typography;
    public static final long group23Size = DownloadSegmentUtils.packDouble(36.0d);
    public static final long group23FontSize = DownloadSegmentUtils.packInt(28);
    public static final long group23Tracking = DownloadSegmentUtils.packInt(0);
    public static final ColorToken group23Color = group22Color;
    public static final TypographyToken group24Typography = group23Typography;
    public static final long group24Size = DownloadSegmentUtils.packDouble(32.0d);
    public static final long group24FontSize = DownloadSegmentUtils.packInt(24);
    public static final long group24Tracking = DownloadSegmentUtils.packInt(0);
    public static final ColorToken group24Color = group23Color;
    public static final TypographyToken group25Typography = group24Typography;
    public static final long group25Size = DownloadSegmentUtils.packDouble(20.0d);
    public static final long group25FontSize = DownloadSegmentUtils.packInt(14);
    public static final long group25Tracking = DownloadSegmentUtils.packDouble(0.1d);
    /**
     * Groups 25 to 27 repeat the sizes and tracking of groups 10 to 12 under
     * TypeTokens.primaryColor.
     */
    public static final ColorToken group25Color = TypeTokens.primaryColor;
    public static final TypographyToken group26Typography = group25Typography;
    public static final long group26Size = DownloadSegmentUtils.packDouble(16.0d);
    public static final long group26FontSize = DownloadSegmentUtils.packInt(12);
    public static final long group26Tracking = DownloadSegmentUtils.packDouble(0.5d);
    public static final ColorToken group26Color = group25Color;
    public static final TypographyToken group27Typography = group26Typography;
    public static final long group27Size = DownloadSegmentUtils.packDouble(16.0d);
    public static final long group27FontSize = DownloadSegmentUtils.packInt(11);
    public static final long group27Tracking = DownloadSegmentUtils.packDouble(0.5d);
    public static final ColorToken group27Color = group26Color;
    public static final TypographyToken group28Typography = group27Typography;
    public static final long group28Size = DownloadSegmentUtils.packDouble(28.0d);
    public static final long group28FontSize = DownloadSegmentUtils.packInt(22);
    public static final long group28Tracking = DownloadSegmentUtils.packInt(0);
    /**
     * Group 28 has group 13's sizes but takes the secondary color through group24Color, unlike the
     * primary groups on each side of it.
     */
    public static final ColorToken group28Color = group24Color;
    public static final TypographyToken group29Typography = group28Typography;
    public static final long group29Size = DownloadSegmentUtils.packDouble(24.0d);
    public static final long group29FontSize = DownloadSegmentUtils.packInt(16);
    public static final long group29Tracking = DownloadSegmentUtils.packDouble(0.15d);
    /**
     * Groups 29 and 30 go back to primary through group27Color; their sizes and tracking match
     * group 16 and group 15.
     */
    public static final ColorToken group29Color = group27Color;
    public static final TypographyToken group30Typography = group29Typography;
    public static final long group30Size = DownloadSegmentUtils.packDouble(20.0d);
    public static final long group30FontSize = DownloadSegmentUtils.packInt(14);
    public static final long group30Tracking = DownloadSegmentUtils.packDouble(0.1d);
    public static final ColorToken group30Color = group29Color;
}
