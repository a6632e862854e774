/*
 * Adds no members; all it requires comes from RandomAccessList5.
 */
package unnamed;

public interface ObservableSourceContract extends RandomAccessList5 {
}
