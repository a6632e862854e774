/*
 * Exposes four inset values through an observable state holder, so readers see values replaced
 * with setInsets. Each side getter ignores density and layout direction and returns the stored
 * value as is. Equality and hashing go by the current insets only, not the name, while toString
 * prints the name followed by the four sides.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsHolder implements InsetsProvider {
    public final String name;
    public final MutableState2 insetsState;

    public InsetsHolder(InsetsValues insets, String name) {
        this.name = name;
        // The initial insets are wrapped in the state object; all later reads and writes go
        // through it rather than a plain field.
        this.insetsState = androidx.compose.runtime.f.h(insets);
    }

    @Override
    public int getLeft(LayoutDensity density, LayoutDirection layoutDirection) {
        return getInsets().left;
    }

    @Override
    public int getTop(LayoutDensity density) {
        return getInsets().top;
    }

    @Override
    public int getRight(LayoutDensity density, LayoutDirection layoutDirection) {
        return getInsets().right;
    }

    @Override
    public int getBottom(LayoutDensity density) {
        return getInsets().bottom;
    }

    public final InsetsValues getInsets() {
        return (InsetsValues) ((ObservableState) this.insetsState).getValue();
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InsetsHolder)) {
            return false;
        }
        // Two holders with different names but equal insets compare equal.
        return Intrinsics.areEqual(getInsets(), ((InsetsHolder) other).getInsets());
    }

    public final void setInsets(InsetsValues value) {
        ((ObservableState) this.insetsState).setValue(value);
    }

    public int hashCode() {
        // The hash follows the current insets, so it changes after setInsets; a holder kept in a
        // hash set or as a map key may then not be found.
        return Objects.hashCode(getInsets());
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.name);
        stringBuilder.append("(left=");
        stringBuilder.append(getInsets().left);
        stringBuilder.append(", top=");
        stringBuilder.append(getInsets().top);
        stringBuilder.append(", right=");
        stringBuilder.append(getInsets().right);
        stringBuilder.append(", bottom=");
        stringBuilder.append(getInsets().bottom);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
