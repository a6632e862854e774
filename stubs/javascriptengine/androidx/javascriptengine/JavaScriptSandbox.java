// Stand-in for androidx.javascriptengine (not served by the registry): there is no JavaScript
// sandbox service here, so the sandbox reports itself unsupported, supports no feature, and a
// connection attempt fails. Its lock, state and set of isolates are reachable under the library's
// own field names, for the app's code that makes isolates under the sandbox's lock.
package androidx.javascriptengine;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class JavaScriptSandbox implements AutoCloseable {
    public static final String JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER =
            "JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER";
    public static final String JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT =
            "JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT";
    public static final String JS_FEATURE_CONSOLE_MESSAGING = "JS_FEATURE_CONSOLE_MESSAGING";

    private static final int STATE_STARTED = 0;
    private static final int STATE_DEAD = 1;
    private static final int STATE_CLOSED = 2;

    public final Object mLock = new Object();
    public int mState = STATE_STARTED;
    public final Set<AutoCloseable> mActiveIsolateSet = new HashSet<>();

    private JavaScriptSandbox() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static ListenableFuture<JavaScriptSandbox> createConnectedInstanceAsync(
            Context context) {
        return Futures.immediateFailedFuture(
                new SandboxUnsupportedException("JavaScriptSandbox is not supported on this device"));
    }

    public boolean isFeatureSupported(String feature) {
        return false;
    }

    /** A remote failure leaves the sandbox dead: its isolates are closed. */
    public void killDueToException(Exception e) {
        synchronized (mLock) {
            if (mState == STATE_STARTED) {
                mState = STATE_DEAD;
            }
            closeIsolates();
        }
    }

    @Override
    public void close() {
        synchronized (mLock) {
            mState = STATE_CLOSED;
            closeIsolates();
        }
    }

    private void closeIsolates() {
        for (AutoCloseable isolate : mActiveIsolateSet) {
            try {
                isolate.close();
            } catch (Exception ignored) {
            }
        }
        mActiveIsolateSet.clear();
    }
}
