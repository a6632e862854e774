/*
 * Immutable key made of an int id and a BiometricMethod. Two keys are equal only when both ids
 * match and both methods are the same reference (==), and hashCode combines both fields to match.
 */
package unnamed;

import dev.tornelor.biometric.compat.engine.BiometricMethod;

public final class BiometricModuleKey {
    public final int id;
    public final BiometricMethod method;

    public BiometricModuleKey(int id, BiometricMethod type) {
        super();
        method = type;
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == (other)) {
            return true;
        }

        if (other instanceof BiometricModuleKey) {
            BiometricModuleKey type = (BiometricModuleKey) other;
            if (id == type.id && method == type.method) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the method's hash plus id times 31, since Integer.hashCode(id) is id itself;
        // for example, id 2 adds 62.
        return method.hashCode() + Integer.hashCode(id) * 31  ;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BiometricModuleKey(id=");
        builder.append(id);
        builder.append(", method=");
        builder.append(method);
        builder.append(')');
        return builder.toString();
    }
}
