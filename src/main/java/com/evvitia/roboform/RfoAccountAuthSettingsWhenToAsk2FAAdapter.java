/*
 * Maps RfoAccountAuthSettingsWhenToAsk2FA to and from the int stored in its value field.
 * Deserializing reads an int and searches the entries in order for the first one with that value,
 * falling back to OnNewDevice when none matches. Serializing writes the value as a JSON number.
 */
package com.evvitia.roboform;

import androidx.annotation.Keep;

import java.lang.reflect.Type;
import java.util.Iterator;

import unnamed.DeserializationContext;
import unnamed.Deserializer;
import unnamed.IndexedList;
import com.google.gson.JsonElement;
import unnamed.JsonPrimitive;
import unnamed.SerializationContext;
import unnamed.Serializer;

@Keep
public final class RfoAccountAuthSettingsWhenToAsk2FAAdapter implements Deserializer, Serializer {
    public static final int $stable = 0;

    @Override // unnamed.Deserializer
    public RfoAccountAuthSettingsWhenToAsk2FA deserialize(JsonElement json, Type typeOfT, DeserializationContext context) {
        Object obj;
        // A non-numeric element makes getAsInt throw instead of reaching the fallback.
        int intValue = json.getAsInt();
        Iterator it = ((IndexedList) RfoAccountAuthSettingsWhenToAsk2FA.entries).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((RfoAccountAuthSettingsWhenToAsk2FA) obj).value == intValue) {
                break;
            }
        }
        RfoAccountAuthSettingsWhenToAsk2FA rfoAccountAuthSettingsWhenToAsk2FA = (RfoAccountAuthSettingsWhenToAsk2FA) obj;
        // Example: a stored 99 that no entry carries deserializes as OnNewDevice.
        return rfoAccountAuthSettingsWhenToAsk2FA == null ? RfoAccountAuthSettingsWhenToAsk2FA.OnNewDevice : rfoAccountAuthSettingsWhenToAsk2FA;
    }

    public JsonElement serialize(RfoAccountAuthSettingsWhenToAsk2FA rfoAccountAuthSettingsWhenToAsk2FA, Type type, SerializationContext context) {
        return new JsonPrimitive(Integer.valueOf(rfoAccountAuthSettingsWhenToAsk2FA.value));
    }

    @Override // unnamed.Serializer
    public JsonElement serialize(Object obj, Type type, SerializationContext context) {
        return serialize((RfoAccountAuthSettingsWhenToAsk2FA) obj, type, context);
    }
}
