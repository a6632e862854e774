/*
 * Keeps the latest insets and visibility for one inset type in two Compose mutable states, so
 * readers see each change. update copies the values for this holder's type out of a window-insets
 * object. The four getters return the sides of the stored CallbackArgs and ignore density and
 * layout direction. equals and hashCode use only the type value, and name appears only in
 * toString.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsHolder2 implements InsetsProvider {
    public final String name;
    public final MutableState2 visible$delegate;

    public final MutableState2 insets$delegate;

    /**
     * Used as a bit flag: update tests it against the mask it is given.
     */
    public final int type;

    @Override
    public final int getBottom(fg4 density) {
        return getInsets().bottom;
    }

    @Override
    public final int getTop(fg4 density) {
        return getInsets().top;
    }

    @Override
    public final int getRight(fg4 density, LayoutDirection layoutDirection) {
        return getInsets().right;
    }

    @Override
    public final int getLeft(fg4 density, LayoutDirection layoutDirection) {
        return getInsets().left;
    }

    public final CallbackArgs getInsets() {
        return (CallbackArgs) ((gr6) this.insets$delegate).getValue();
    }

    @Override
    public final int hashCode() {
        // Matches equals, so holders with the same type hash alike whatever their name or state.
        return this.type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append('(');
        sb.append(getInsets().left);
        sb.append(", ");
        sb.append(getInsets().top);
        sb.append(", ");
        sb.append(getInsets().right);
        sb.append(", ");
        return HashUtils2.finish(sb, getInsets().bottom, ')');
    }

    public InsetsHolder2(int type, String name) {
        this.type = type;
        this.name = name;
        // Starts at CallbackArgs.NONE and visible, and keeps those values until the first update
        // that matches.
        this.insets$delegate = androidx.compose.runtime.f.h(CallbackArgs.NONE);
        this.visible$delegate = androidx.compose.runtime.f.h(Boolean.TRUE);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            int ownType = type;
            return other instanceof InsetsHolder2 && ((InsetsHolder2) other).type == ownType;
        }
        return true;
    }

    public final void setVisible(boolean z) {
        Boolean bool = z;
        ((gr6) this.visible$delegate).setValue(bool);
    }

    public final void update(aa8 windowInsets, int typesToUpdate) {
        int type = this.type;
        // Zero means "update regardless of type"
        if (typesToUpdate != 0 && (typesToUpdate & type) == 0) {
            // Example: type 2 and mask 5 share no bit, so nothing changes; mask 6 would update.
            return;
        }
        // Insets are written before visibility, as two separate state writes.
        CallbackArgs insets = windowInsets.a.h(type);
        ((gr6) this.insets$delegate).setValue(insets);
        boolean visible = windowInsets.a.t(type);
        setVisible(visible);
    }
}
