/*
 * Holds a value with a mutable consumed flag that starts false.
 */
package unnamed;

public final class ConsumableValue {
    public boolean consumed;

    public final Object value;

    public ConsumableValue(Object obj) {
        this.value = obj;
        this.consumed = false;
    }
}
