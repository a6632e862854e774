/*
 * Calls MultiTypeHandler.throwIllegalArgument whenever the given condition is false.
 */
package unnamed;

public abstract class Assertions {
    public static void requireTrue(boolean z) {
        if (z) {
            return;
        }
        MultiTypeHandler.throwIllegalArgument();
    }
}
