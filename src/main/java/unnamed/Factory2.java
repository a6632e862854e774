/*
 * Factory that builds a Timeline from an IntRangePair.
 */
package unnamed;

public interface Factory2 {
    Timeline create(IntRangePair intRangePair);
}
