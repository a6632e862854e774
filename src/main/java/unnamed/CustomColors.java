/*
 * Immutable value holding fifteen theme colors, each stored as a packed long. Equality, hashing
 * and the string form all walk the fields in the constructor's order, from
 * breachMonitoringGradientColor to searchBackground. Colors are compared and formatted through
 * PackedColor rather than used as raw longs. Two instances are equal only when all fifteen colors
 * match.
 */
package unnamed;

public final class CustomColors {
    /**
     * The fields are declared in a different order than the constructor takes them; every method
     * below follows the constructor's order.
     */
    public final long background;
    public final long searchBackground;
    public final long card;
    public final long buttonText;
    public final long divider;
    public final long error;
    public final long icon;
    public final long label;
    public final long labelNonCritical;
    public final long breachMonitoringGradientColor;
    public final long link;
    public final long resolved;
    public final long resolvedBackground;
    public final long appBar;
    public final long searchBar;

    /**
     * Fifteen long parameters in a row: swapping two of them still compiles and silently puts a
     * color on the wrong role, so callers must follow this exact order, starting with the gradient
     * color, card, link and background.
     */
    public CustomColors(long breachMonitoringGradientColor, long card, long link, long background, long error, long appBar, long divider, long label, long labelNonCritical, long resolvedBackground, long resolved, long icon, long searchBar, long buttonText, long searchBackground) {
        this.breachMonitoringGradientColor = breachMonitoringGradientColor;
        this.card = card;
        this.link = link;
        this.background = background;
        this.error = error;
        this.appBar = appBar;
        this.divider = divider;
        this.label = label;
        this.labelNonCritical = labelNonCritical;
        this.resolvedBackground = resolvedBackground;
        this.resolved = resolved;
        this.icon = icon;
        this.searchBar = searchBar;
        this.buttonText = buttonText;
        this.searchBackground = searchBackground;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true before any of the fifteen comparisons.
        if (this == other) {
            return true;
        } else {
            // Null and objects of other classes both fail instanceof, so they are never equal.
            if (!(other instanceof CustomColors)) {
                return false;
            } else {
                // Each color goes through PackedColor.isSame instead of ==; the first mismatch
                // returns false and the remaining colors are not checked.
                if (!PackedColor.isSame(this.breachMonitoringGradientColor, ((CustomColors) other).breachMonitoringGradientColor)) {
                    return false;
                } else if (!PackedColor.isSame(this.card, ((CustomColors) other).card)) {
                    return false;
                } else if (!PackedColor.isSame(this.link, ((CustomColors) other).link)) {
                    return false;
                } else if (!PackedColor.isSame(this.background, ((CustomColors) other).background)) {
                    return false;
                } else if (!PackedColor.isSame(this.error, ((CustomColors) other).error)) {
                    return false;
                } else if (!PackedColor.isSame(this.appBar, ((CustomColors) other).appBar)) {
                    return false;
                } else if (!PackedColor.isSame(this.divider, ((CustomColors) other).divider)) {
                    return false;
                } else if (!PackedColor.isSame(this.label, ((CustomColors) other).label)) {
                    return false;
                } else if (!PackedColor.isSame(this.labelNonCritical, ((CustomColors) other).labelNonCritical)) {
                    return false;
                } else if (!PackedColor.isSame(this.resolvedBackground, ((CustomColors) other).resolvedBackground)) {
                    return false;
                } else if (!PackedColor.isSame(this.resolved, ((CustomColors) other).resolved)) {
                    return false;
                } else if (!PackedColor.isSame(this.icon, ((CustomColors) other).icon)) {
                    return false;
                } else if (!PackedColor.isSame(this.searchBar, ((CustomColors) other).searchBar)) {
                    return false;
                } else if (!PackedColor.isSame(this.buttonText, ((CustomColors) other).buttonText)) {
                    return false;
                } else if (!PackedColor.isSame(this.searchBackground, ((CustomColors) other).searchBackground)) {
                    return false;
                }
            }
            // Reached only when all fifteen comparisons have matched.
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Seeded with the first color's hash times 0x1F (31), then one nested HashUtils2.combine
        // per middle color with factor 31, with searchBackground's hash added last. Any color
        // added to equals must be added here too, so that equal objects keep equal hashes.
        return HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(HashUtils2.combine(Long.hashCode(this.breachMonitoringGradientColor) * 0x1F, this.card, 0x1F), this.link, 0x1F), this.background, 0x1F), this.error, 0x1F), this.appBar, 0x1F), this.divider, 0x1F), this.label, 0x1F), this.labelNonCritical, 0x1F), this.resolvedBackground, 0x1F), this.resolved, 0x1F), this.icon, 0x1F), this.searchBar, 0x1F), this.buttonText, 0x1F) + Long.hashCode(this.searchBackground);
    }

    @Override
    public final String toString() {
        CustomColors colors = this;
        // All fifteen colors are formatted first with PackedColor.describe and then appended below
        // in the same order.
        String s = PackedColor.describe(colors.breachMonitoringGradientColor);
        String s1 = PackedColor.describe(colors.card);
        String s2 = PackedColor.describe(colors.link);
        String s3 = PackedColor.describe(colors.background);
        String s4 = PackedColor.describe(colors.error);
        String s5 = PackedColor.describe(colors.appBar);
        String s6 = PackedColor.describe(colors.divider);
        String s7 = PackedColor.describe(colors.label);
        String s8 = PackedColor.describe(colors.labelNonCritical);
        String s9 = PackedColor.describe(colors.resolvedBackground);
        String s10 = PackedColor.describe(colors.resolved);
        String s11 = PackedColor.describe(colors.icon);
        String s12 = PackedColor.describe(colors.searchBar);
        String s13 = PackedColor.describe(colors.buttonText);
        String s14 = PackedColor.describe(colors.searchBackground);
        // The output takes the form CustomColors(breachMonitoringGradientColor=..., card=..., ...,
        // searchBackground=...).
        StringBuilder builder = new StringBuilder("CustomColors(breachMonitoringGradientColor=");
        builder.append(s);
        builder.append(", card=");
        builder.append(s1);
        builder.append(", link=");
        builder.append(s2);
        builder.append(", background=");
        builder.append(s3);
        builder.append(", error=");
        builder.append(s4);
        builder.append(", appBar=");
        builder.append(s5);
        builder.append(", divider=");
        builder.append(s6);
        builder.append(", label=");
        builder.append(s7);
        builder.append(", labelNonCritical=");
        builder.append(s8);
        builder.append(", resolvedBackground=");
        builder.append(s9);
        builder.append(", resolved=");
        builder.append(s10);
        builder.append(", icon=");
        builder.append(s11);
        builder.append(", searchBar=");
        builder.append(s12);
        builder.append(", buttonText=");
        builder.append(s13);
        builder.append(", searchBackground=");
        builder.append(s14);
        builder.append(")");
        return builder.toString();
    }
}
