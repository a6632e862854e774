/*
 * Represents a fixed set of ripple alpha values (dragged 0.16, focused 0.1, hovered 0.08, pressed
 * 0.1) with no fields, so every instance equals every other and all share one hash built from
 * those constants.
 */
package unnamed;

public final class RippleAlphaDefaults {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RippleAlphaDefaults)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.1F) + HashUtils2.combine(HashUtils2.combine(Float.hashCode(0.16F) * 31, 0.1F, 31), 0.08F, 31);
    }

    @Override
    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}
