/*
 * Marker interface that only extends BindingBase and adds no members.
 */
package unnamed;

public interface BindingContract extends BindingBase {
}
