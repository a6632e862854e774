/*
 * A serial descriptor whose isInline is always true. Equality goes by serial name, type
 * descriptors, element count and the a() and e() of each element descriptor, and the hash comes
 * from the base class.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class InlineSerialDescriptor extends ArrayFieldHolder {
    public final boolean inline = true;

    public InlineSerialDescriptor(String serialName, DelegatingSerializer delegatingPairSerializer) {
        super(serialName, delegatingPairSerializer, 1);
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality needs the same class and the other's a() to equal this serialName, and then
        // matching type descriptor arrays and element counts.
        if (other instanceof InlineSerialDescriptor && this.serialName.equals(((SerialDescriptor) other).a())) {
            InlineSerialDescriptor inlineSerialDescriptor = (InlineSerialDescriptor) other;
            if (inlineSerialDescriptor.inline && Arrays.equals((SerialDescriptor[]) this.typeDescriptors.getValue(), (SerialDescriptor[]) inlineSerialDescriptor.typeDescriptors.getValue()) && this.elementsCount == ((SerialDescriptor) other).f()) {
                // Each pair of element descriptors must agree on both a() and e(); with an element
                // count of 0 the loop is skipped and the descriptors compare equal.
                for (int i = 0; i < this.elementsCount; i++) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.i(i).a(), ((SerialDescriptor) other).i(i).a()) || !kotlin.jvm.internal.Intrinsics.areEqual(this.i(i).e(), ((SerialDescriptor) other).i(i).e())) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Derived only from the base class hash, multiplied by 31.
        return super.hashCode() * 31;
    }
}
