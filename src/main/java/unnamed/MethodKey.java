/*
 * Map key for a reflected method, made from its name and an argument count; the constructor also
 * makes the method accessible. equals and hashCode use only the name and the count, so two methods
 * with the same name and count are equal even if their parameter types or declaring classes
 * differ.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
    public final int argCount;
    public final Method method;

    public MethodKey(Method method, int argCount) {
        this.argCount = argCount;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (this != other) {
            boolean isKey = other instanceof MethodKey;
            result = false;
            if (!isKey) {
                return false;
            }

            MethodKey key = (MethodKey)other;
            if (this.argCount != key.argCount) {
                return false;
            }

            if (!this.method.getName().equals(key.method.getName())) {
                return false;
            }

            return true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int count = this.argCount;
        // Example: a name whose hash is h, with a count of 2, gives h + 62.
        return this.method.getName().hashCode() + count * 31;
    }
}
