/*
 * Abstract BinderInterface base that passes null to the InterfaceStub constructor.
 */
package unnamed;

public abstract class AbstractSentinelBase extends InterfaceStub implements BinderInterface {
    public static final int NONE =0;

    protected AbstractSentinelBase() {
        super(null);
    }
}
