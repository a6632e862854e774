/*
 * Returns the single CustomColorsSerialImpl instance as a kotlinx KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class CustomColorsSerializer
{
    public final KSerializer serializer() {
        return CustomColorsSerialImpl.INSTANCE;
    }
}
