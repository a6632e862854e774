/*
 * Models a script null value: it uses the default prototype, throws on any function call, converts
 * to false, "null" and 0.0, and returns null from keys().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements ScriptValue {

    @Override
    public ScriptValue getPrototype() {
        return ScriptValue.defaultValue;
    }

    @Override
    public ScriptValue callFunction(String name, ScriptContext ctx, ArrayList args) {
        throw new IllegalStateException("null has no function ".concat(name));
    }

    @Override public Boolean asBoolean() { return false; }
    @Override public String  asString()  { return "null"; }

    @Override public Double asNumber() { return 0.0; }

    /**
     * Every NullValue equals every other, and the constant hash code 1 keeps hashCode consistent
     * with that.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj == this) || (obj instanceof NullValue);
    }

    @Override
    public int hashCode() {
        return 1;
    }

    /**
     * Returns null rather than an empty iterator, so callers must check for null before iterating.
     */
    @Override
    public Iterator keys() {
        return null;
    }
}
