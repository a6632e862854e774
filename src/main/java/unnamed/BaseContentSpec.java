/*
 * Abstract SpecHolder whose subclasses supply their SpecValue through getSpec().
 */
package unnamed;

public abstract class BaseContentSpec extends SpecHolder {
    public abstract SpecValue getSpec();
}
