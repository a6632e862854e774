/*
 * Looks up strings through static methods obtained lazily by reflection. When a method is missing,
 * returns a non-string or throws, it returns a fallback instead of failing. Each Method is created
 * on the first getValue and reused afterwards.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.Method;

public abstract class ReflectStringInvoker {
    public static final ReadyValue fallbackMethod$delegate = kotlin.LazyKt.lazy(new ReflectMethodFactory(6));
    public static final ReadyValue stringGetter$delegate = kotlin.LazyKt.lazy(new ReflectMethodFactory(7));
    public static final ReadyValue stringGetterWithDefault$delegate = kotlin.LazyKt.lazy(new ReflectMethodFactory(8));

    /**
     * Calls the one-argument getter statically with the key. A missing method, a null or
     * non-string result, or any exception other than IllegalArgumentException yields the empty
     * result. IllegalArgumentException is rethrown.
     */
    public static String invokeStringLookup(Application application, String str) {
        try {
            Method method = (Method) stringGetter$delegate.getValue();
            String result = null;
            Object obj;
            if (method != null) {
                obj = method.invoke(null, new Object[]{str});
            } else {
                obj = null;
            }
            if (obj instanceof String) {
                result = (String) obj;
            }
            if (result != null) {
                return result;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception unused) {
        }
        return "";
    }

    /**
     * Works like invokeStringLookup but passes both key and default to the two-argument getter.
     * Every fallback path returns the default str2.
     */
    public static String invokeStringLookupOrDefault(Application application, String str, String str2) {
        try {
            Method method = (Method) stringGetterWithDefault$delegate.getValue();
            String retrieved = null;
            Object obj;
            if (method != null) {
                obj = method.invoke(null, new Object[]{str, str2});
            } else {
                obj = null;
            }
            if (obj instanceof String) {
                retrieved = (String) obj;
            }
            if (retrieved != null) {
                return retrieved;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception unused) {
        }
        return str2;
    }
}
