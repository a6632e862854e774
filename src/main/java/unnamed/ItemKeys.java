/*
 * Shared StringValue keys for an item's id and its type.
 */
package unnamed;

public abstract class ItemKeys {
    public static final StringValue ID_KEY = new StringValue("id");
    public static final StringValue TYPE_KEY = new StringValue("type");
}
