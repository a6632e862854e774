/*
 * Wraps a boolean as a script value: it converts to a Boolean, to 1.0 or 0.0, and to the text
 * "true" or "false", and its only callable member is toString. Equality and hashing follow the
 * boolean alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsBoolean implements JsValue {
    public final boolean value;

    public JsBoolean(Boolean bool) {
        // A null Boolean becomes false.
        this.value = bool == null ? false : bool;
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.valueOf(this.value);
    }

    @Override
    public final String getClassName() {
        // Yields the same "true" or "false" text as toString.
        return Boolean.toString(this.value);
    }

    @Override
    public final Double asNumber() {
        return Double.valueOf(this.value ? 1.0 : 0.0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof JsBoolean) {
            JsBoolean jsBoolean = (JsBoolean) obj;
            return this.value == jsBoolean.value;
        }
        return false;
    }

    @Override
    public final Iterator keyIterator() {
        // A boolean has no keys; callers receive null rather than an iterator.
        return null;
    }

    @Override
    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }

    @Override
    public final JsValue resolve() {
        return new JsBoolean(this.value);
    }

    @Override
    public final JsValue invokeMethod(String str, JsContext context, ArrayList arrayList) {
        if ("toString".equals(str)) {
            return new JsString(Boolean.toString(this.value));
        }
        // Any other name builds a message such as "true.foo is not a function." for
        // Exceptions.illegalArgument; null is returned only if that call returns.
        Exceptions.illegalArgument(HashUtils2.concat(Boolean.toString(this.value), ".", str, " is not a function."));
        return null;
    }

    @Override
    public final String toString() {
        return this.value ? "true" : "false";
    }
}
