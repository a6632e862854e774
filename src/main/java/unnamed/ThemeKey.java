/*
 * Value key that pairs a Resources.Theme with an int id. Two keys are equal when their themes
 * compare equal and their ids match.
 */
package unnamed;

import android.content.res.Resources;

public final class ThemeKey {
    public final Resources.Theme theme;
    public final int id;

    public ThemeKey(final Resources.Theme resources_theme, final int i) {
        theme = resources_theme;
        id = i;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ThemeKey)) {
            return false;
        }

        // areEqual also copes with a null theme on either side.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(theme,

                  (((ThemeKey)other).theme))) {
            return false;
        }

        if (id != (((ThemeKey)other).id)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields, for example theme hash 2 and id 5 give 5 + 62 = 67, so equal keys
        // hash alike.
        return id + (31 * theme.hashCode());
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        // Prints as Key(theme=..., id=...).
        stringBuilder.append("Key(theme=");
        stringBuilder.append(theme);
        stringBuilder.append(", id=");
        stringBuilder.append(id);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
