/*
 * Lets Gson read and write RfWhenToAutoLockSetting as its constant name.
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

@Keep
public final class RfWhenToAutoLockSettingAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public RfWhenToAutoLockSetting deserialize(JsonElement jsonElement, Type type,
            JsonDeserializationContext jsonDeserializationContext) {
        // Each argument is checked with getClass(), so a null one throws NullPointerException.
        jsonElement.getClass();
        type.getClass();
        jsonDeserializationContext.getClass();
        // A string that names no constant, including one that differs only in case such as never,
        // reads as Never rather than null.
        RfWhenToAutoLockSetting setting = RfWhenToAutoLockSetting.Companion.fromValue(jsonElement.getAsString());
        if (setting == null) {
            return RfWhenToAutoLockSetting.Never;
        }
        return setting;
    }

    public JsonElement serialize(RfWhenToAutoLockSetting rfWhenToAutoLockSetting, Type type,
            JsonSerializationContext jsonSerializationContext) {
        rfWhenToAutoLockSetting.getClass();
        type.getClass();
        jsonSerializationContext.getClass();
        // Writes name(), which fromValue matches, so each constant reads back as itself, including
        // the deprecated spelling.
        return new JsonPrimitive(rfWhenToAutoLockSetting.name());
    }

    @Override
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        // The interfaces are raw, so Gson calls this Object overload, which casts and delegates to
        // the typed method.
        return serialize((RfWhenToAutoLockSetting) obj, type, jsonSerializationContext);
    }
}
