/*
 * Converts an IsolateTermination into the androidx.javascriptengine exception chosen by its
 * status. Status 2 gives SandboxDeadException, status 3 gives MemoryLimitExceededException and any
 * other status gives the base IsolateTerminatedException. Each uses the termination's toString as
 * its message. The declared return type is the base class, so callers can catch one type and still
 * test for the subtypes.
 */
package com.evvitia.roboform.jsruntime.androidxjs;

import androidx.javascriptengine.IsolateTerminatedException;
import androidx.javascriptengine.MemoryLimitExceededException;
import androidx.javascriptengine.SandboxDeadException;

import unnamed.IsolateTermination;

public final class JsIsolateHelperKt {
    static final IsolateTerminatedException toIsolateTerminatedException(IsolateTermination $this$toIsolateTerminatedException) {
        IsolateTerminatedException exception;
        switch ($this$toIsolateTerminatedException.status) {
            case 2:
                exception = new SandboxDeadException($this$toIsolateTerminatedException.toString());
                break;
            case 3:
                exception = new MemoryLimitExceededException($this$toIsolateTerminatedException.toString());
                break;
            default:
                exception = new IsolateTerminatedException($this$toIsolateTerminatedException.toString());
                break;
        }
        return exception;
    }
}
