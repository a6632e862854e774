/*
 * Lets Gson read and write RfWhenToAutoLockSettingAsInt as its integer value rather than a name.
 */
package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * Null input, or input of type JsonNull, reads back as null rather than a default.
 */
@Keep
public final class RfWhenToAutoLockSettingAdapterAsInt implements JsonDeserializer, JsonSerializer {
    @Override
    public RfWhenToAutoLockSettingAsInt deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json == null || (json instanceof JsonNull)) {
            return null;
        }
        // fromValue returns the first constant with that value: 0 gives Never, 1 gives
        // OnDeviceLockOrInativity because it is declared first, and any other number gives null
        // with no default.
        return RfWhenToAutoLockSettingAsInt.Companion.fromValue(Integer.valueOf(json.getAsInt()));
    }

    public JsonElement serialize(RfWhenToAutoLockSettingAsInt src, Type typeOfSrc, JsonSerializationContext context) {
        JsonNull jsonNull;
        // A null value is written as JsonNull.INSTANCE.
        if (src == null) {
            jsonNull = JsonNull.INSTANCE;
        } else {
            jsonNull = null;
        }
        if (jsonNull == null) {
            // Never is written as 0, and each device-lock constant is written as 1.
            return new JsonPrimitive(Integer.valueOf(src.getValue()));
        }
        return jsonNull;
    }

    @Override
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        // The interfaces are raw, so Gson calls this Object overload, which casts and delegates to
        // the typed method.
        return serialize((RfWhenToAutoLockSettingAsInt) obj, type, context);
    }
}
