package com.evvitia.roboform.jscore.models;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.AdapterContext;
import unnamed.JsonTreeAdapter;
import unnamed.StateErrors;
import unnamed.e53;
import unnamed.ks3;
import unnamed.ls3;
import unnamed.mr3;
import unnamed.ss3;
import unnamed.yr3;

public final class IntEnumSerializer<T extends IntEnum> implements ls3 {
    public static final int $stable = 0;

    // Writes the enum's numeric code through the context's Gson instance.
    public mr3 serialize(T src, Type typeOfSrc, ks3 context) {
        mr3 json = null;
        Integer code;
        // A null src is written as yr3.b rather than rejected.
        if (src != null) {
            code = src.getCode();
        } else {
            code = null;
        }
        // The context must be an AdapterContext whose adapter is a JsonTreeAdapter; any other type
        // throws ClassCastException.
        e53 gson = ((JsonTreeAdapter) ((AdapterContext) context).adapter).gson;
        if (code == null) {
            json = yr3.b;
        } else {
            Class codeClass = code.getClass();
            ss3 writer = new ss3();
            gson.l(code, codeClass, writer);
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
    public mr3 serialize(Object src, Type typeOfSrc, ks3 context) {
        return serialize((T) (IntEnum) src, typeOfSrc, context);
    }
}
