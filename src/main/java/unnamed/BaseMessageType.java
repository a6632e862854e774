/*
 * Abstract base that hands 0 to its parent constructor and keeps a constant default of zero.
 */
package unnamed;

public abstract class BaseMessageType extends BinderStub implements ProtoInterface {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseMessageType() {
        super(0);
    }
}
