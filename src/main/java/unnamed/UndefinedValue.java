/*
 * Models JavaScript undefined: it coerces to false, the string "undefined" and NaN, and it has a
 * null prototype. Any function call throws IllegalStateException, and keyIterator returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements JsValue {
    @Override
    public final JsValue getPrototype() {
        return JsValue.NULL_PROTOTYPE;
    }

    @Override
    public final JsValue callFunction(String name, JsContext context, ArrayList args) {
        throw new IllegalStateException("Undefined has no function ".concat(name));
    }

    @Override
    public final Boolean asBoolean() {
        return false;
    }

    @Override
    public final String asString() {
        return "undefined";
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Every UndefinedValue equals every other, so instances are interchangeable as map keys.
        return other instanceof UndefinedValue;
    }

    @Override
    public final int hashCode() {
        // All UndefinedValue instances are equal, so they share one hash code.
        return UndefinedValue.class.hashCode();
    }

    @Override
    public final Iterator keyIterator() {
        return null;
    }
}
