/*
 * Supplies one object on demand through a call that takes no arguments.
 */
package unnamed;

public interface Producer {
    Object produce();
}
