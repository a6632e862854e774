/*
 * Interface that extends LiveDataSource and declares no members of its own.
 */
package unnamed;

public interface TypedMarker2 extends LiveDataSource {
}
