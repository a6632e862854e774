/*
 * Base for script objects that carry a class name and a map of named properties, with calling left
 * to subclasses. Identity rests on the class name alone: equals and hashCode ignore the
 * properties, so two objects with the same name but different contents compare equal. Properties
 * are read, written and enumerated through the map, and method calls other than toString go to
 * JsObject.callMember.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class JsObject2 implements JsValue, JsObject {
    public final String className;
    public final HashMap properties = new HashMap();

    public JsObject2(String className) {
        this.className = className;
    }

    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public final String getClassName() {
        return this.className;
    }

    @Override
    public final Double asNumber() {
        // Every object converts to NaN as a number, whatever its class name or properties.
        return Double.NaN;
    }

    public abstract JsValue call(JsScope scope, List args);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JsObject2)) {
            return false;
        } else {
            JsObject2 object = (JsObject2)other;
            String name = this.className;
            // A null class name makes the object equal only to itself, since the identity check
            // above is then the only way to return true.
            if (name != null) {
                return name.equals(object.className);
            } else {
                return false;
            }
        }
    }

    @Override
    public final Iterator keyIterator() {
        // Keys come out in the HashMap's own order, not the order in which they were set.
        return new KeyIterator(this.properties.keySet().iterator());
    }

    @Override
    public final int hashCode() {
        String name = this.className;
        int hash;
        if (name != null) {
            hash = name.hashCode();
        } else {
            hash = 0;
        }

        return hash;
    }

    @Override
    public JsValue resolve() {
        return this;
    }

    @Override
    public final JsValue getProperty(String key) {
        // Absent keys give JsValue.UNDEFINED, so a read cannot tell an absent key from one set to
        // UNDEFINED; hasProperty makes that distinction.
        return this.properties.containsKey(key) ? (JsValue)this.properties.get(key) : JsValue.UNDEFINED;
    }

    @Override
    public final JsValue invokeMethod(String name, JsScope scope, ArrayList args) {
        // toString is answered here with the class name and never reaches callMember, even when a
        // property named toString is set.
        if ("toString".equals(name)) {
            return new JsString(this.className);
        } else {
            return JsObject.callMember(this, new JsString(name), scope, args);
        }
    }

    @Override
    public final void setProperty(String key, JsValue value) {
        // Passing null deletes the key, so hasProperty then returns false and getProperty falls
        // back to UNDEFINED.
        if (value == null) {
            this.properties.remove(key);
        } else {
            this.properties.put(key, value);
        }

    }

    @Override
    public final boolean hasProperty(String key) {
        return this.properties.containsKey(key);
    }
}
