/*
 * Returns ComponentSerializer.INSTANCE as the kotlinx.serialization serializer on each call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return ComponentSerializer.INSTANCE;
    }
}
