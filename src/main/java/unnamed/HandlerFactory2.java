/*
 * Builds an asynchronous Handler bound to the given Looper through Handler.createAsync.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory2 {

    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

}
