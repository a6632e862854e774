/*
 * Converts ReaderStyle.FontFamily to and from a JSON object with "name" (the enum constant name)
 * and "displayName". Reading first matches "name" against the constants ignoring case, then falls
 * back to FontFamilyLookup on "displayName", and throws JsonParseException if neither matches.
 * ReaderStylePrefs registers this adapter, so saved styles go through it.
 */
package com.evvitia.roboform.web.readingmode;

import kotlin.text.StringsKt;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public final class FontFamilyAdapter implements JsonSerializer<ReaderStyle.FontFamily>,
        JsonDeserializer<ReaderStyle.FontFamily> {
    @Override
    public final ReaderStyle.FontFamily deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Gson throws here if the stored element is not a JSON object.
        JsonObject obj = json.getAsJsonObject();
        JsonElement s;
        // A missing key gives null, and equalsIgnoreCase(null) is false, so a null name never
        // matches a constant.
        String name = (s = obj.get("name")) != null ? s.getAsString() : null;
        JsonElement s2;
        String displayName = (s2 = obj.get("displayName")) != null ? s2.getAsString() : null;
        Object found = null;
        // Linear scan over the enum constants; the first constant whose name matches wins.
        for (Object entry : ReaderStyle.FontFamily.values()) {
            if (((ReaderStyle.FontFamily) entry).name().equalsIgnoreCase(name)) {
                found = entry;
                break;
            }
        }
        ReaderStyle.FontFamily family = (ReaderStyle.FontFamily) found;
        if (family != null) {
            return family;
        }
        // Fall back to matching by display name
        ReaderStyle.FontFamily family2 = FontFamilyLookup.findByDisplayName(displayName);
        if (family2 != null) {
            return family2;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Unknown FontFamily: name=");
        sb.append(name);
        sb.append(" displayName=");
        sb.append(displayName);
        // Missing values appear as "null" in the message. ReaderStylePrefs catches the exception
        // and uses the default style.
        throw new JsonParseException(sb.toString());
    }

    @Override
    public final JsonElement serialize(ReaderStyle.FontFamily src, Type typeOfSrc, JsonSerializationContext context) {
        ReaderStyle.FontFamily family = src;
        JsonObject obj = new JsonObject();
        // Both keys are written so that deserialize has a fallback if one of them stops matching.
        obj.addProperty("name", family.name());
        obj.addProperty("displayName", family.displayName);
        return obj;
    }
}
