/*
 * Value object for status-bar appearance. Both colors start null, and isDarkTheme is the inverse
 * of the light-theme preference read at construction. Equality, hashing and the text form use all
 * three fields.
 */
package unnamed;

import com.evvitia.roboform.preferences.Preferences;

public final class StatusBarColors {
    public final Integer backgroundColor;
    public final Integer textColor;
    public final boolean isDarkTheme;


    public StatusBarColors() {
        super();
        // The preference is read once, so a later theme change does not update an existing
        // instance.
        boolean v = !Preferences.isLightTheme();
        this.backgroundColor = null;
        this.textColor = null;
        this.isDarkTheme = v;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusBarColors)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.backgroundColor, ((StatusBarColors)other).backgroundColor)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textColor, ((StatusBarColors)other).textColor)) {
            return false;
        }
        return this.isDarkTheme == ((StatusBarColors)other).isDarkTheme;
    }

    @Override
    public final int hashCode() {
        int backgroundHash = this.backgroundColor == null ? 0 : this.backgroundColor.hashCode();
        // With both colors null, a dark theme hashes to 0 + 1231 = 1231 and a light theme to 1237,
        // from Boolean.hashCode.
        int result = (backgroundHash * 0x1F + (this.textColor == null ? 0 : this.textColor.hashCode())) * 0x1F;
        return Boolean.hashCode(this.isDarkTheme) + result;
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("StatusBarColors(backgroundColor=").append(this.backgroundColor).append(", textColor=").append(this.textColor).append(", isDarkTheme="), this.isDarkTheme, ")").toString();

    }
}
