/*
 * Abstract StarterIntents subclass adding nothing beyond a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractBaseWrapper extends StarterIntents {
    public AbstractBaseWrapper() {
    }
}
