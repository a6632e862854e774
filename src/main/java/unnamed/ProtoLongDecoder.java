/*
 * Protobuf decoder bound to one parent tag. D0 returns the value that ProtoLongs.of gives for that
 * tag, ORed with 1 for even indexes and 2 for odd ones. For example, index 0 gives value | 1 and
 * index 3 gives value | 2.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ProtoLongDecoder extends kotlinx.serialization.protobuf.internal.a {
    public final long parentTag;

    public ProtoLongDecoder(ResolvedColors resolvedColors, ProtoConfig protoConfig, long parentTag, SerialDescriptor descriptor) {
        super(resolvedColors, protoConfig, descriptor);
        this.parentTag = parentTag;
    }

    @Override
    public final long D0(SerialDescriptor descriptor, int i) {
        return i % 2 == 0 ? ProtoLongs.of(this.parentTag).value | 1 : ProtoLongs.of(this.parentTag).value | 2;
    }
}
