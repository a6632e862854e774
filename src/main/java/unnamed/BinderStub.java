/*
 * Abstract Binder base implementing JsSandboxService, with a zero default flags constant.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements JsSandboxService {
    public static final int DEFAULT_FLAGS = 0;
}
