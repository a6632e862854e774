/*
 * Keeps its own copies of two maps from a t33 builder, so later builder changes don't reach it.
 * getPrimitive looks up a constructor by the pair of key class and requested primitive class.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class PrimitiveRegistry2 {
    public final HashMap constructorMap;
    public final HashMap wrapperMap;

    public PrimitiveRegistry2(t33 builder) {
        this.constructorMap = new HashMap((HashMap) builder.s);
        this.wrapperMap = new HashMap((HashMap) builder.X);
    }

    public final Object getPrimitive(kma key, Class primitiveClass) throws GeneralSecurityException {
        ud5 primitiveKey = new ud5(key.getClass(), primitiveClass);
        if (this.constructorMap.containsKey(primitiveKey)) {
            return ((pd5) this.constructorMap.get(primitiveKey)).c.i(key);
        }
        // With no matching entry, ki7.p gets the message and null is returned after it.
        ki7.p("No PrimitiveConstructor for ", primitiveKey, " available, see https://developers.google.com/tink/faq/registration_errors");
        return null;
    }
}
