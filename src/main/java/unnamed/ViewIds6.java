/*
 * Holds the view_tree_view_model_store_owner resource ID as a mutable static int.
 */
package unnamed;

public abstract class ViewIds6 {
    public static int view_tree_view_model_store_owner = 2131363625;
}
