/*
 * Describes a primitive kotlinx.serialization type by a serial name and a kind, with no elements.
 * The element count is 0, and every per-element query throws an IllegalStateException that names
 * the descriptor. Equality and hashing both use the name and the kind.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PrimitiveDescriptor implements SerialDescriptor {
    public final String serialName;
    public final SingletonVariants kind;

    public PrimitiveDescriptor(String str, SingletonVariants singletonVariants) {
        // Only the kind is null-checked here, not the serial name.
        singletonVariants.getClass();
        this.serialName = str;
        this.kind = singletonVariants;
    }

    public final void throwNoElements() {
        throw new IllegalStateException(HashUtils2.appendFields(new StringBuilder("Primitive descriptor "), this.serialName, " does not have elements").toString());
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final RangePairConstants getKind() {
        return this.kind;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final String getElementName(int i) {
        throwNoElements();
        // This line is never reached because throwNoElements always throws. It only tells the
        // compiler the method cannot return normally.
        throw null;
    }

    @Override
    public final int getElementIndex(String str) {
        // The name is null-checked first, so a null argument gives a NullPointerException instead
        // of the state error.
        str.getClass();
        throwNoElements();
        throw null;
    }

    @Override
    public final List getElementAnnotations(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final boolean isElementOptional(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimitiveDescriptor)) {
            return false;
        }
        PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
        // Two descriptors are equal only when both their serial names and their kinds match.
        return this.serialName.equals(primitiveDescriptor.serialName) && EqualityHelper.areEqual(this.kind, primitiveDescriptor.kind);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier. For example, a kind hash of 1 and a name hash of 2 give
        // 33.
        return (this.kind.hashCode() * 31) + this.serialName.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat(new StringBuilder("PrimitiveDescriptor("), this.serialName, ')');
    }
}
