/*
 * Lowercases a class's simple name with the root locale and caches it per class, so later lookups
 * for the same class reuse the stored string.
 */
package com.evvitia.roboform.autofill.tools;

import java.util.HashMap;
import java.util.Locale;

public final class ClassLowerCaseName {
    private static final HashMap<Class<?>, String> classStringHashMap;
    public static final ClassLowerCaseName INSTANCE = new ClassLowerCaseName();
    public static final int $stable = 8;

    static {
        classStringHashMap = new HashMap<>();
    }

    private ClassLowerCaseName() {
    }

    public final String getSimpleNameInLC(Class<?> clazz) {
        HashMap<Class<?>, String> hashMap = classStringHashMap;
        String str = hashMap.get(clazz);
        if (str != null) {
            return str;
        }
        String simpleName = clazz.getSimpleName();
        // The root locale keeps the result the same on every device language; for example
        // String.class yields "string" once and then comes from the map.
        Locale locale = Locale.ROOT;
        String sName = simpleName.toLowerCase(locale);
        hashMap.put(clazz, sName);
        return sName;
    }
}
