/*
 * Reads a JSON object into a DeviceSpec. A top-level phone_name string becomes the name, _metadata
 * holds string pairs, and every other nested object is merged into one specs map. Other top-level
 * values are skipped.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import dev.tornelor.common.device.DeviceSpec;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DeviceSpecParser {
    public static final DeviceSpec parse(String json) throws IOException {
        // LinkedHashMap keeps the JSON order. Keys repeated across nested objects overwrite
        // earlier values.
        Map<String, String> specs = new LinkedHashMap<>(128);
        LinkedHashMap<String, String> metadata = new LinkedHashMap<>(16);
        JsonReader reader = new JsonReader(new StringReader(json));
        String fallbackName;
        String phoneName;
        try {
            reader.beginObject();
            fallbackName = "";
            phoneName = "";
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (kotlin.jvm.internal.Intrinsics.areEqual(name, "phone_name")) {
                    phoneName = reader.nextString();
                    continue;
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(name, "_metadata")) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Values are read with nextString, so a nested object, array or boolean
                        // here makes the parse fail.
                        metadata.put(reader.nextName(), reader.nextString());
                    }
                    reader.endObject();
                    continue;
                }
                // The key of a nested object is dropped; only its inner pairs reach specs.
                if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        specs.put(reader.nextName(), reader.nextString());
                    }
                    reader.endObject();
                    continue;
                }
                reader.skipValue();
            }
            reader.endObject();
        } catch (Throwable e) {
            // On any failure the reader is closed with the error attached, and the error is
            // rethrown.
            CloseableUtils.closeFinally(reader, e);
            throw e;
        }
        reader.close();
        // A blank top-level name falls back to _metadata's phone_name, then to fallbackName.
        if (StringHelpers.isBlank(phoneName)) {
            String metadataName = metadata.get("phone_name");
            phoneName = metadataName != null ? metadataName : fallbackName;
        }
        return new DeviceSpec(phoneName, specs, metadata);
    }
}
