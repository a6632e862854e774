/*
 * Joins BaseSource and ExtraSource into one type that adds no members.
 */
package unnamed;

public interface CombinedSource extends BaseSource, ExtraSource {
}
