/*
 * Abstract base for Spec implementations that passes 0 to the BinderStub constructor and exposes a
 * zero DEFAULT_ID.
 */
package unnamed;

public abstract class AbstractSpecBase extends BinderStub implements Spec {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    protected AbstractSpecBase() {
        super(0);
    }
}
