/*
 * Immutable window settings whose only constructor fixes the defaults: SecureFlagPolicy.Inherit,
 * and dismissal on both back press and outside click.
 */
package unnamed;

import androidx.compose.ui.window.SecureFlagPolicy;

public final class WindowProperties {
    public final SecureFlagPolicy securePolicy;
    public final boolean dismissOnBack;
    public final boolean dismissOnClickOutside;

    public WindowProperties() {
        this.securePolicy = SecureFlagPolicy.Inherit;
        this.dismissOnBack = true;
        this.dismissOnClickOutside = true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowProperties)) {
            return false;
        }
        WindowProperties that = (WindowProperties) o;
        // Equality covers all three fields, the same ones hashCode combines, so equal objects hash
        // alike.
        return this.securePolicy == that.securePolicy
                && this.dismissOnClickOutside == that.dismissOnClickOutside
                && this.dismissOnBack == that.dismissOnBack;
    }

    @Override
    public final int hashCode() {
        // The hash of dismissOnClickOutside is added to the value HashUtils2.combine builds from
        // the other two fields.
        return Boolean.hashCode(this.dismissOnClickOutside)
                + HashUtils2.combine(this.securePolicy.hashCode() * 31, 29791, this.dismissOnBack);
    }
}
