// Stand-in for androidx.javascriptengine (not served by the registry): there is no JavaScript
// sandbox service here, so the sandbox reports itself unsupported, supports no feature, and a
// connection attempt fails.
package androidx.javascriptengine;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class JavaScriptSandbox implements AutoCloseable {
    public static final String JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER =
            "JS_FEATURE_PROVIDE_CONSUME_ARRAY_BUFFER";
    public static final String JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT =
            "JS_FEATURE_EVALUATE_WITHOUT_TRANSACTION_LIMIT";
    public static final String JS_FEATURE_CONSOLE_MESSAGING = "JS_FEATURE_CONSOLE_MESSAGING";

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

    @Override
    public void close() {
    }
}
