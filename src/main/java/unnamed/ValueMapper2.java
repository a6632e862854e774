/*
 * Single method that maps one untyped value to another.
 */
package unnamed;

public interface ValueMapper2 {
    Object apply(Object value);
}
