/*
 * Declares no members; it only extends MarkerBase under another name.
 */
package unnamed;

public interface MarkerInterface extends MarkerBase {
}
