/*
 * Returns prefhelper.c(preferenceKey), or commonValue only when that lookup gives null.
 */
package unnamed;

import java.io.Serializable;

public abstract class ValueUtils {

    public static final Object valueOrDefault(mn4 prefhelper, PreferenceKey preferenceKey, Serializable commonValue) {
        Object value = prefhelper.c(preferenceKey);
        return value == null ? commonValue : value;
    }
}
