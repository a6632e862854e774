/*
 * Mutable box holding one nullable Float that can be set later and shared by reference.
 */
package unnamed;

public final class FloatHolder {
    public Float value;
}
