/*
 * Holds one mutable public static int, dataBinding, readable from anywhere.
 */
package unnamed;

public abstract class BindingIds {
    public static int dataBinding = 2131362299;
}
