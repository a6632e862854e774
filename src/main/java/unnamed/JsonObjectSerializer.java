package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

/**
 * Serializes a JsonObject as a map from string keys to JsonElement values. Both directions use the
 * same serializer pair.
 */
public final class JsonObjectSerializer implements KSerializer {
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    public static final JsonObjectDescriptor descriptor = JsonObjectDescriptor.INSTANCE;

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // The decoder is checked first, so one that fails the check does so before any map is
        // read.
        JsonHelper.verifyDecoder(decoder);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
        Map map = (Map) new KeyValueMapSerializer(stringSerializer, elementSerializer, 1).deserialize(decoder);
        // The decoded map is wrapped as is in a JsonObject.
        return new JsonObject(map);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        JsonObject jsonObject = (JsonObject) obj;
        encoder.getClass();
        // A null encoder or object throws NullPointerException before the encoder check.
        jsonObject.getClass();
        JsonHelper.verifyEncoder(encoder);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        JsonElementSerializer elementSerializer = JsonElementSerializer.INSTANCE;
        // JsonObject is itself a Map of string to JsonElement, so it is written without
        // conversion.
        new KeyValueMapSerializer(stringSerializer, elementSerializer, 1).serialize(encoder, jsonObject);
    }
}
