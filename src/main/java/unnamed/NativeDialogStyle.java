/*
 * Immutable layout description for a dialog: whether it uses two panes, content and panel padding,
 * logo size, the logo description's text style and an optional minimum button height. Equality and
 * hashing cover all seven fields, and toString labels the value NativeDialogModernStyle.
 */
package unnamed;

public final class NativeDialogStyle {
    public final boolean twoPane;
    /**
     * contentPadding, panelPadding and logoDescription are dereferenced in equals and hashCode, so
     * they must be non-null.
     */
    public final Spacing contentPadding;
    public final Spacing panelPadding;
    public final int logoWidth;
    public final int logoHeight;
    public final NativeTextStyle logoDescription;
    /**
     * Nullable: the only field compared null-safely, and it hashes to 0 when null.
     */
    public final Integer buttonMinHeight;

    public NativeDialogStyle(
            boolean twoPane,
            Spacing contentPadding,
            Spacing panelPadding,
            int logoWidth,
            int logoHeight,
            NativeTextStyle logoDescription,
            Integer buttonMinHeight
    ) {
        this.twoPane = twoPane;
        this.contentPadding = contentPadding;
        this.panelPadding = panelPadding;
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
        this.logoDescription = logoDescription;
        this.buttonMinHeight = buttonMinHeight;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NativeDialogStyle)) {
            return false;
        }

        NativeDialogStyle other = (NativeDialogStyle) obj;

        // Primitives compare by value, the three required object fields use their own equals, and
        // buttonMinHeight uses the null-safe check.
        return this.twoPane == other.twoPane
                && this.contentPadding.equals(other.contentPadding)
                && this.panelPadding.equals(other.panelPadding)
                && this.logoWidth == other.logoWidth
                && this.logoHeight == other.logoHeight
                && this.logoDescription.equals(other.logoDescription)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.buttonMinHeight, other.buttonMinHeight);
    }

    public int hashCode() {
        // Seeds the hash with Boolean.hashCode, which gives 1231 for true and 1237 for false, then
        // multiplies by 31 before adding each later field.
        int hash = Boolean.hashCode(this.twoPane);

        hash = 31 * hash + this.contentPadding.hashCode();
        hash = 31 * hash + this.panelPadding.hashCode();
        // Integer.hashCode returns the value itself, so a logoWidth of 48 adds exactly 48 at this
        // step.
        hash = 31 * hash + Integer.hashCode(this.logoWidth);
        hash = 31 * hash + Integer.hashCode(this.logoHeight);
        hash = 31 * hash + this.logoDescription.hashCode();
        // A missing minimum height adds 0, so a null value and a height whose hash is 0 cannot be
        // told apart by hash alone.
        hash = 31 * hash + (this.buttonMinHeight == null ? 0 : this.buttonMinHeight.hashCode());

        return hash;
    }

    public String toString() {
        return "NativeDialogModernStyle(" +
                "twoPane=" + this.twoPane + ", " +
                "contentPadding=" + this.contentPadding + ", " +
                "panelPadding=" + this.panelPadding + ", " +
                "logoWidth=" + this.logoWidth + ", " +
                "logoHeight=" + this.logoHeight + ", " +
                "logoDescription=" + this.logoDescription + ", " +
                "buttonMinHeight=" + this.buttonMinHeight +
        ")";
    }
}
