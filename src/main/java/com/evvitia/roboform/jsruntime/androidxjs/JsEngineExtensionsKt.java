/*
 * Classifies throwables from androidx.javascriptengine by type, and turns any throwable into an
 * EngineError with a fixed code and a readable message.
 */
package com.evvitia.roboform.jsruntime.androidxjs;

import androidx.javascriptengine.IsolateTerminatedException;
import androidx.javascriptengine.JavaScriptException;
import androidx.javascriptengine.MemoryLimitExceededException;
import androidx.javascriptengine.SandboxDeadException;

public final class JsEngineExtensionsKt {
    public static final boolean isMemoryExceeded(Throwable $this$isMemoryExceeded) {
        $this$isMemoryExceeded.getClass();
        return $this$isMemoryExceeded instanceof MemoryLimitExceededException;
    }

    public static final boolean isSandboxDead(Throwable $this$isSandboxDead) {
        $this$isSandboxDead.getClass();
        return $this$isSandboxDead instanceof SandboxDeadException;
    }

    /**
     * SandboxDeadException and MemoryLimitExceededException are subtypes of
     * IsolateTerminatedException, so this also returns true for them.
     */
    public static final boolean isIsolateTerminated(Throwable $this$isIsolateTerminated) {
        $this$isIsolateTerminated.getClass();
        return $this$isIsolateTerminated instanceof IsolateTerminatedException;
    }

    public static final boolean isJsError(Throwable $this$isJsError) {
        $this$isJsError.getClass();
        return $this$isJsError instanceof JavaScriptException;
    }

    /**
     * The subtype checks must stay ahead of the IsolateTerminatedException check; otherwise
     * memory-limit and sandbox-death failures would be reported as JS_ISOLATE_TERM.
     */
    public static final EngineError mapJsEngineError(Throwable cause) {
        cause.getClass();
        if (cause instanceof MemoryLimitExceededException) {
            return new EngineError("JS_MEM_LIMIT", "JavaScript memory limit exceeded", cause);
        }
        if (cause instanceof SandboxDeadException) {
            return new EngineError("JS_SANDBOX_DEAD", "JavaScript sandbox process died", cause);
        }
        if (cause instanceof IsolateTerminatedException) {
            return new EngineError("JS_ISOLATE_TERM", "JavaScript isolate terminated", cause);
        }
        if (cause instanceof JavaScriptException) {
            // A script error keeps the engine's own message and falls back to a generic text only
            // when the message is null.
            String message = cause.getMessage();
            if (message == null) {
                message = "JavaScript runtime error";
            }
            return new EngineError("JS_RUNTIME", message, cause);
        }
        // Anything else, including non-engine exceptions, becomes JS_UNKNOWN with its message or a
        // default.
        String msg = cause.getMessage();
        return new EngineError("JS_UNKNOWN", msg == null ? "Unknown JS error" : msg, cause);
    }
}
