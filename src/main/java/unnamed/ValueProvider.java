/*
 * Supplies a SharedStateHolder on demand through its single provide method.
 */
package unnamed;

public interface ValueProvider {
    SharedStateHolder provide();
}
