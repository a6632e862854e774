/*
 * Converts RfoAccountAuthSettingsWhenToAsk2FA to and from a plain JSON integer for Gson, writing
 * the constant's value on output and mapping it back through fromValue on input.
 */
package com.evvitia.roboform

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

@Keep
class RfoAccountAuthSettingsWhenToAsk2FAAdapter : JsonDeserializer<RfoAccountAuthSettingsWhenToAsk2FA>, JsonSerializer<RfoAccountAuthSettingsWhenToAsk2FA> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RfoAccountAuthSettingsWhenToAsk2FA {
        // An integer that fromValue does not recognise becomes OnNewDevice instead of failing,
        // while a non-numeric element makes asInt throw.
        return RfoAccountAuthSettingsWhenToAsk2FA.fromValue(json.asInt) ?: RfoAccountAuthSettingsWhenToAsk2FA.OnNewDevice
    }

    override fun serialize(src: RfoAccountAuthSettingsWhenToAsk2FA, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.value)
    }
}
