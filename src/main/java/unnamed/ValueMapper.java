/*
 * Single-method interface that maps one Object to another Object.
 */
package unnamed;

public interface ValueMapper {
    Object apply(Object obj);
}
