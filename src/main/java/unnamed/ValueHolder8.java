/*
 * Value source that exposes one untyped value through getValue.
 */
package unnamed;

public interface ValueHolder8 extends ValueBase {
    Object getValue();
}
