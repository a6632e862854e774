/*
 * An abstract pair of accessors, one for a KeyAlgorithm result and one for a boxed Integer count,
 * which subclasses must supply.
 */
package unnamed;

public abstract class ValueHolder5 {

    public abstract KeyAlgorithm getResult();

    public abstract Integer getCount();
}
