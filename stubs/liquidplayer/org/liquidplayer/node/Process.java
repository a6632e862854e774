// Stand-in for LiquidCore org.liquidplayer (not served by the registry): a Node.js process.
// There is no JavaScript runtime here: a new process reports to its listener that it failed to
// start, and never gives a context.
package org.liquidplayer.node;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.liquidplayer.javascript.JSContext;
import org.liquidplayer.javascript.JSContextGroup;

public class Process {
    private final EventListener listener;
    private boolean exited;

    public Process(Context context, String uniqueID, int mediaAccessMask, EventListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onProcessFailed(this,
                        new UnsupportedOperationException("No JavaScript runtime is available"));
            }
        });
    }

    /** The process's JavaScript context: none, as the process never starts. */
    public JSContext getJsContext() {
        return null;
    }

    public JSContextGroup.LoopPreserver keepAlive() {
        return new JSContextGroup.LoopPreserver();
    }

    public void exit(int code) {
        synchronized (this) {
            if (exited) {
                return;
            }
            exited = true;
        }
        if (listener != null) {
            listener.onProcessExit(this, code);
        }
    }

    public interface EventListener {
        void onProcessStart(Process process, JSContext context);

        void onProcessAboutToExit(Process process, int exitCode);

        void onProcessExit(Process process, int exitCode);

        void onProcessFailed(Process process, Exception error);
    }
}
