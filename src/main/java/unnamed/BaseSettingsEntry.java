/*
 * Abstract base joining BinderStub and RemoteService, passing 0 to the BinderStub constructor.
 */
package unnamed;

public abstract class BaseSettingsEntry extends BinderStub implements RemoteService {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    protected BaseSettingsEntry() {
        super(0);
    }
}
