/*
 * Single-method contract: implementers perform a no-argument release that returns nothing.
 */
package unnamed;

public interface Releasable {
    void release();
}
