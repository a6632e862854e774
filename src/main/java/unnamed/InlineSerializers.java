/*
 * Holds a fixed set of four serializer descriptors and answers whether a given descriptor is
 * inline and one of them.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class InlineSerializers {
    public static final Set inlineDescriptors;

    public static final boolean isInlineDescriptor(SerialDescriptor descriptor) {
        // A descriptor in the set that does not report isInline() still gives false.
        return descriptor.isInline() && inlineDescriptors.contains(descriptor);
    }

    static {
        inlineDescriptors = ArraysKt.toSet(new SerialDescriptor[]{FirstInlineSerializer.descriptor, SecondInlineSerializer.descriptor, ThirdInlineSerializer.descriptor, UnsignedShortSerializer.descriptor});
    }
}
