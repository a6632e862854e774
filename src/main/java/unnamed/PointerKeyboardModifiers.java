/*
 * Wraps a single int as a value type: equality, hash and text form all derive from packedValue
 * alone.
 */
package unnamed;

/**
 * Keyboard modifiers of a pointer event, packed into an int.
 */
public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or other-typed argument fails instanceof and gives false.
        return (obj instanceof PointerKeyboardModifiers)
                && packedValue == ((PointerKeyboardModifiers) obj).packedValue;
    }

    @Override
    public int hashCode() {

        return Integer.hashCode(packedValue);
    }

    public String toString() {
        return StringFormatter.format("PointerKeyboardModifiers(packedValue=", packedValue, ')');
    }
}
