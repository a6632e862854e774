/*
 * Subclass of CallbackHolder3 that only forwards its two constructors.
 */
package unnamed;

public class DefaultWrapper extends CallbackHolder3 {
    public DefaultWrapper() {
    }

    public DefaultWrapper(WrappedValue value) {
        super(value);
    }
}
