/*
 * Lets Gson store RfStoredPasswordDataType as its bare integer code instead of the constant name,
 * and read that code back.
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
public final class RfStoredPasswordDataTypeAdapter implements JsonDeserializer, JsonSerializer {
    @Override
    public RfStoredPasswordDataType deserialize(JsonElement jsonElement, Type type,
            JsonDeserializationContext jsonDeserializationContext) {
        // Each argument is checked with getClass(), so a null one throws NullPointerException.
        jsonElement.getClass();
        type.getClass();
        jsonDeserializationContext.getClass();
        // A number that matches no code, such as 7, reads as EncryptedOnAccountId rather than
        // null.
        RfStoredPasswordDataType storedType = RfStoredPasswordDataType.Companion.fromCode(jsonElement.getAsInt());
        if (storedType == null) {
            return RfStoredPasswordDataType.EncryptedOnAccountId;
        }
        return storedType;
    }

    public JsonElement serialize(RfStoredPasswordDataType rfStoredPasswordDataType, Type type,
            JsonSerializationContext jsonSerializationContext) {
        rfStoredPasswordDataType.getClass();
        type.getClass();
        jsonSerializationContext.getClass();
        // For example, EncryptedOnWebAuthnExtHMACKey is written as 4.
        return new JsonPrimitive(Integer.valueOf(rfStoredPasswordDataType.getCode()));
    }

    @Override
    public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        // The interfaces are implemented as raw types, so Gson calls this Object overload, which
        // casts to the enum and delegates to the typed method above.
        return serialize((RfStoredPasswordDataType) obj, type, jsonSerializationContext);
    }
}
