/*
 * Exposes one int size; what it counts is left to implementers.
 */
package unnamed;

public interface Sized {

    int getSize();
}
