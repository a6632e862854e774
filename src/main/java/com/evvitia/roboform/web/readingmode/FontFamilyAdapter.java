package com.evvitia.roboform.web.readingmode;

import kotlin.text.StringsKt;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import unnamed.DeserializationContext;
import unnamed.IndexedList;
import unnamed.JsonObjectWrapper;
import unnamed.JsonValue;
import unnamed.SerializationContext;
import unnamed.ValueDeserializer;
import unnamed.ValueSerializer;

/**
 * A FontFamily is written as {name, displayName}. Reading matches the enum name first, ignoring
 * case, and then the display name.
 */
public final class FontFamilyAdapter implements ValueSerializer, ValueDeserializer {
    @Override
    public final Object deserialize(JsonValue json, Type typeOfT, DeserializationContext context) {
        JsonObjectWrapper obj = json.asObject();
        JsonValue s;
        // A missing "name" or "displayName" field becomes null.
        String name = (s = obj.get("name")) != null ? s.asString() : null;
        JsonValue s2;
        String displayName = (s2 = obj.get("displayName")) != null ? s2.asString() : null;
        Object found = null;
        for (Object entry : (IndexedList) ReaderStyle.FontFamily.entries) {
            if (StringsKt.equals(((ReaderStyle.FontFamily) entry).name(), name, true)) {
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
        // If neither field matches, parsing fails. ReaderStylePrefs catches this and falls back to
        // a default style.
        throw new JsonParseException(sb.toString());
    }

    @Override
    public final JsonValue serialize(Object src, Type typeOfSrc, SerializationContext context) {
        ReaderStyle.FontFamily family = (ReaderStyle.FontFamily) src;
        JsonObjectWrapper obj = new JsonObjectWrapper();
        obj.put("name", family.name());
        obj.put("displayName", family.displayName);
        return obj;
    }
}
