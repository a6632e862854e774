/*
 * Converts a WebAuthnGetRequest to and from a single JSON string whose text is the Base64 form of
 * the request's own JSON. Serializing runs a fresh Gson over the request, encodes the UTF-8 bytes
 * of that JSON as Base64 and wraps the result in a JsonPrimitive. Deserializing reads the element
 * as a string, decodes it and parses the text with another fresh Gson. Those inner Gson instances
 * have no adapters registered, so the inner JSON uses Gson's default field mapping.
 */
package com.evvitia.roboform.setup.data.login;

import android.util.Base64;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import kotlin.text.Charsets;

public final class WebAuthnGetRequestAdapter implements JsonDeserializer, JsonSerializer {
    public static final int $stable = 0;

    private final String decodeFromBase64(String value) {
        // Flag 0 is Base64.DEFAULT, and input that is not valid Base64 makes decode throw
        // IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(value, 0);
        return new String(Objects.requireNonNull(decodedBytes), Charsets.UTF_8);
    }

    private final String encodeToBase64(String text) {
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        bytes.getClass();
        return Base64.encodeToString(bytes, 0);
    }

    @Override
    public WebAuthnGetRequest deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        element.getClass();
        type.getClass();
        context.getClass();
        // Expects the element to be the Base64 string that serialize writes.
        String n = element.getAsString();
        n.getClass();
        String decoded = decodeFromBase64(n);
        Gson gson = new Gson();
        // If the decoded text is the JSON literal null, fromJson returns null and the getClass
        // call below throws NullPointerException.
        Object e = gson.fromJson(decoded, WebAuthnGetRequest.class);
        e.getClass();
        return (WebAuthnGetRequest) e;
    }

    public JsonElement serialize(WebAuthnGetRequest request, Type type, JsonSerializationContext context) {
        request.getClass();
        type.getClass();
        context.getClass();
        Gson gson = new Gson();
        String json = gson.toJson(request, WebAuthnGetRequest.class);
        String encoded = encodeToBase64(json);
        return new JsonPrimitive(encoded);
    }

    @Override
    public JsonElement serialize(Object o, Type type, JsonSerializationContext context) {
        // Gson calls this method through the raw JsonSerializer interface, and the cast throws
        // ClassCastException for any other type.
        return serialize((WebAuthnGetRequest) o, type, context);
    }
}
