/*
 * Value object for a page's theme name, a site-theme flag and three optional color strings, with
 * field-by-field equals, hashCode and toString.
 */
package unnamed;

public final class WebPageColorScheme {
    public final String theme;
    public final boolean hasSiteThemes;
    public final String bgColor;
    public final String themeColor;
    public final String textColor;

    /**
     * Bit 1 of flags replaces theme with "normal" and bit 2 forces hasSiteThemes to false, and all
     * colors start null. For example, flags 3 with ("dark", true) gives theme "normal" and
     * hasSiteThemes false.
     */
    public WebPageColorScheme(int flags, String theme, boolean hasSiteThemes) {
        this((flags & 1) != 0 ? "normal" : theme, null, null, null, (flags & 2) != 0 ? false : hasSiteThemes);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof WebPageColorScheme)) return false;
        WebPageColorScheme otherScheme = (WebPageColorScheme)other;
        // String fields are compared null-safely with Intrinsics.areEqual.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(theme, otherScheme.theme)) return false;
        if(hasSiteThemes != otherScheme.hasSiteThemes) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(bgColor, otherScheme.bgColor)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(themeColor, otherScheme.themeColor)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(textColor, otherScheme.textColor)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields as equals, in the same order, with multiplier 31, so equal
        // schemes hash alike; theme is hashed directly and must be non-null here, while a null
        // color counts as 0.
        int hash = (theme.hashCode() * 31 + Boolean.hashCode(hasSiteThemes)) * 31;
        hash = (hash + (bgColor == null ? 0 : bgColor.hashCode())) * 31;
        hash = (hash + (themeColor == null ? 0 : themeColor.hashCode())) * 31;
        return hash + (textColor != null ? textColor.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String theme2 = theme;
        boolean hasSiteThemes2 = hasSiteThemes;
        String bgColor2 = bgColor;
        String themeColor2 = themeColor;
        String textColor2 = textColor;
        return "WebPageColorScheme(theme=" + theme2 + ", " +
                "hasSiteThemes=" + hasSiteThemes2 + ", " +
                "bgColor=" + bgColor2 + ", " +
                "themeColor=" + themeColor2 + ", " +
                "textColor=" + textColor2 + ")";
    }

    /**
     * hasSiteThemes comes last among the parameters but second in field order.
     */
    public WebPageColorScheme(String theme, String bgColor, String themeColor, String textColor, boolean hasSiteThemes) {
        this.theme = theme;
        this.hasSiteThemes = hasSiteThemes;
        this.bgColor = bgColor;
        this.themeColor = themeColor;
        this.textColor = textColor;
    }
}
