/*
 * Abstract Android Binder base that implements BinderInterface and declares a constant
 * getInterfaceVersion of 0.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub2 extends Binder implements BinderInterface {
    public static final int getInterfaceVersion = 0;
}
