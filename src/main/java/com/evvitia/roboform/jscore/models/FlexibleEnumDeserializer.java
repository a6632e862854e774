/*
 * Gson deserializer for enums, built from two lookup functions supplied by the caller: one by
 * integer code and one by name. deserialize chooses the function by the JSON primitive's kind. A
 * number goes to fromCode. A string goes to fromCode when it parses as an int, and to fromName
 * otherwise.
 */
package com.evvitia.roboform.jscore.models;

import kotlin.text.StringsKt;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class FlexibleEnumDeserializer<T> implements JsonDeserializer {
    public static final int $stable = 0;
    private final Function1<? super Integer, ? extends T> fromCode;
    private final Function1<? super String, ? extends T> fromName;

    public FlexibleEnumDeserializer(Function1<? super Integer, ? extends T> fromCode,
            Function1<? super String, ? extends T> fromName) {
        this.fromCode = fromCode;
        this.fromName = fromName;
    }

    // Accepts a numeric code, a numeric string or a case-insensitive name.
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Object value;
        // A null element or a JsonNull instance is rejected with JsonParseException.
        if (json == null || (json instanceof JsonNull)) {
            throw new JsonParseException("Enum value is null");
        }
        // getAsJsonPrimitive throws IllegalStateException for arrays and objects, so only
        // primitives reach the checks below.
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        Object serializable = primitive.isNumber() ? primitive.getAsNumber() :
                primitive.isString() ? primitive.getAsString() : null;
        if (serializable instanceof Number) {
            // getAsInt truncates a fractional number, so 1.9 becomes 1, and the result is whatever
            // fromCode returns, including its own fallback.
            value = this.fromCode.invoke(Integer.valueOf(primitive.getAsInt()));
        } else if (!(serializable instanceof String)) {
            // Reached by primitives that are neither numbers nor strings, which means booleans.
            throw new JsonParseException("Unsupported enum json: " + json);
        } else {
            String asString = primitive.getAsString();
            // Only base-10 integers parse here, so "2" goes to fromCode while "Login" or "2.5"
            // yields null.
            Integer num = StringsKt.toIntOrNull(asString, 10);
            // If fromCode returns a non-null fallback for an unknown numeric string such as "9",
            // fromName is never tried.
            value = num != null ? this.fromCode.invoke(Integer.valueOf(num.intValue())) : null;
            if (value == null) {
                // The raw string is passed as is, so any case-insensitive matching is up to the
                // supplied function.
                value = this.fromName.invoke(asString);
            }
        }
        // Unchecked cast, which relies on both functions producing T.
        return (T) value;
    }
}
