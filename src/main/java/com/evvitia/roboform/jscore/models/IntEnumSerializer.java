package com.evvitia.roboform.jscore.models;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.AdapterContext;
import unnamed.JsonTreeAdapter;
import unnamed.StateErrors;
import com.google.gson.Gson;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeWriter;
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
        // The context must be an AdapterContext whose adapter is a JsonTreeAdapter; any other type
        // throws ClassCastException.
        Gson gson = ((JsonTreeAdapter) ((AdapterContext) context).adapter).gson;
        if (code == null) {
            json = JsonNull.INSTANCE;
        } else {
            Class codeClass = code.getClass();
            JsonTreeWriter writer = new JsonTreeWriter();
            gson.toJson(code, codeClass, writer);
            ArrayList stack = writer.u0;
            // The writer's stack must be empty after one value. Otherwise StateErrors.illegalState
            // runs, and null is returned if that call comes back.
            if (stack.isEmpty()) {
                json = writer.w0;
            } else {
                StateErrors.illegalState(stack, "Expected one JSON element but was ");
            }
        }
        return json;
    }

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return serialize((T) (IntEnum) src, typeOfSrc, context);
    }
}
