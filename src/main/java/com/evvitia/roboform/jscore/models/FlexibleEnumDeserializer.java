package com.evvitia.roboform.jscore.models;

import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;

import unnamed.StringUtils;
import unnamed.ValueMapper;
import unnamed.fs3;
import unnamed.jr3;
import unnamed.kr3;
import unnamed.mr3;
import unnamed.yr3;

public final class FlexibleEnumDeserializer<T> implements kr3 {
    public static final int $stable = 0;
    private final ValueMapper fromCode;
    private final ValueMapper fromName;

    public FlexibleEnumDeserializer(ValueMapper fromCode, ValueMapper fromName) {
        this.fromCode = fromCode;
        this.fromName = fromName;
    }

    // Accepts a numeric code, a numeric string or a case-insensitive name.
    @Override
    public T deserialize(mr3 json, Type typeOfT, jr3 context) {
        Object value;
        // A null element or a yr3 instance is rejected with JsonParseException.
        if (json == null || (json instanceof yr3)) {
            throw new JsonParseException("Enum value is null");
        }
        fs3 primitive = json.m();
        Serializable serializable = primitive.b;
        if (serializable instanceof Number) {
            value = this.fromCode.invoke(Integer.valueOf(primitive.j()));
        } else if (!(serializable instanceof String)) {
            // Values that are neither a Number nor a String are rejected.
            throw new JsonParseException("Unsupported enum json: " + json);
        } else {
            String asString = primitive.n();
            // A base-10 int string, such as "2", is tried as a code first. fromName runs only when
            // parsing fails or fromCode returns null.
            Integer num = StringUtils.toIntOrNull(10, asString);
            value = num != null ? this.fromCode.invoke(Integer.valueOf(num.intValue())) : null;
            if (value == null) {
                value = this.fromName.invoke(asString);
            }
        }
        return (T) value;
    }
}
