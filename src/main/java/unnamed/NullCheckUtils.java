/*
 * Reports the first null among the first count entries, giving its index, and stops at that entry;
 * count must not exceed the array length.
 */
package unnamed;

public abstract class NullCheckUtils {
    public static final void requireNonNullUpTo(int count, Object[] values) {
        for (int i = 0; i < count; i++) {
            if (values[i] == null) {
                ArgumentCheck.report(HashUtils2.concat("at index ", i));
                return;
            }
        }
    }
}
