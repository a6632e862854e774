/*
 * Gson serializer that writes any IntEnum as its integer code rather than its constant name. For
 * example, MainViewSizeType.Wide is written as 2.
 */
package com.evvitia.roboform.jscore.models;

import java.lang.reflect.Type;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class IntEnumSerializer<T extends IntEnum> implements JsonSerializer {
    public static final int $stable = 0;

    // Writes the enum's numeric code through the context's Gson instance.
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement json = null;
        Integer code;
        // A null src is written as JsonNull.INSTANCE rather than rejected.
        if (src != null) {
            code = src.getCode();
        } else {
            code = null;
        }
        if (code == null) {
            json = JsonNull.INSTANCE;
        } else {
            // code.getClass() is Integer, so the context emits a JSON number.
            json = context.serialize(code, code.getClass());
        }
        return json;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // Raw bridge from the JsonSerializer interface, where a src that is not an IntEnum fails
        // with ClassCastException.
        return serialize((T) (IntEnum) src, typeOfSrc, context);
    }
}
