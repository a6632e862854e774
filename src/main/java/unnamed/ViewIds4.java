/*
 * Holds one int view ID as a static field that can be reassigned.
 */
package unnamed;

public abstract class ViewIds4 {
    public static int view_tree_disjoint_parent = 2131363620;
}
