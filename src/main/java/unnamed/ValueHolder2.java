/*
 * Mutable box holding one value of any type, null until set.
 */
package unnamed;

public final class ValueHolder2 {
    public Object value;
}
