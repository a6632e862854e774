package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public final class JsonPrimitiveSerializer implements KSerializer {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    public static final GeneratedSerialDescriptor descriptor = SerialDescriptorFactory.createPrimitive("kotlinx.serialization.json.JsonPrimitive", SingletonVariants.PRIMITIVE, new SerialDescriptor[0]);

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonElement elementJson = JsonCodec.asJsonDecoder(decoder).decodeJsonElement();
        if (elementJson instanceof JsonPrimitive) {
            return (JsonPrimitive) elementJson;
        }
        throw JsonErrors.unexpectedJson("Unexpected JSON element, expected JsonPrimitive, had " + Reflection.createKotlinClass(elementJson.getClass()), elementJson.toString(), -1);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        JsonPrimitive primitive = (JsonPrimitive) obj;
        encoder.getClass();
        primitive.getClass();
        JsonCodec.assertJsonEncoder(encoder);
        if (primitive instanceof JsonNull) {
            encoder.encodeSerializableValue(JsonNullValueSerializer.INSTANCE, JsonNull.INSTANCE);
        } else {
            encoder.encodeSerializableValue(JsonLiteralValueSerializer.INSTANCE, (JsonLiteralValue) primitive);
        }
    }
}
