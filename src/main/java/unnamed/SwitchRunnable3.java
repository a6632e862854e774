/*
 * Runnable that runs a Callback0, where type only decides whether failures are caught. Type 6
 * catches them and may log them, and every other value lets them propagate to whoever called run.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public final class SwitchRunnable3 implements Runnable {
    public final int type;

    public final Callback0 callback;

    public SwitchRunnable3(final int type, final Callback0 callback) {
        this.type = type;
        this.callback = callback;
    }


    @Override
    public final void run() {
        int type = this.type;
        Callback0 callback = this.callback;
        // Types 0 to 5 and any unlisted value run the callback the same way, so its exceptions
        // reach the caller of run.
        switch (type) {
            default:
                callback.invoke();
                return;
            case 0:
                callback.invoke();
                return;
            case 1:
                callback.invoke();
                return;
            case 2:
                callback.invoke();
                return;
            case 3:
                callback.invoke();
                return;
            case 4:
                callback.invoke();
                return;
            case 5:
                callback.invoke();
                return;
            case 6:
                // Only type 6 contains failures: an Exception or LinkageError from the callback is
                // swallowed, and it is logged under the BiometricLogging tag only while
                // LoggingConfig.enabled is set. Other Errors still propagate.
                try {
                    callback.invoke();
                } catch (Exception ex) {
                    if (LoggingConfig.enabled) {
                        // The message comes from a fixed one-element array, so it carries no
                        // detail from the exception; the exception is passed to Log.e separately
                        // as the throwable.
                        final Object[] args = {"f00"};
                        final String message = CollectionHelpers.join(Arrays.copyOf(args, 1)).toString();
                        Log.e("BiometricLogging", message, (Throwable)ex);
                    }
                } catch (LinkageError linkageError) {
                    if (LoggingConfig.enabled) {
                        final Object[] args2 = {"f00"};
                        final String message2 = CollectionHelpers.join(Arrays.copyOf(args2, 1)).toString();
                        Log.e("BiometricLogging", message2, (Throwable)linkageError);
                    }
                }
                break;
        }
    }
}
