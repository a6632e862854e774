/*
 * Lets a sandbox service connection survive one kind of failure.
 * isUnimplementedSandboxFeatureFailure walks a throwable and its causes, looking for a message
 * that mentions both getSupportedFeatures and unimplemented. runSandboxServiceConnected runs a
 * block and swallows only a RuntimeException that passes that test, rethrowing every other
 * failure.
 */
package com.evvitia.roboform.jsruntime.androidxjs;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SandboxServiceConnectionGuardKt {
    public static final boolean isUnimplementedSandboxFeatureFailure(Throwable $this$isUnimplementedSandboxFeatureFailure) {
        $this$isUnimplementedSandboxFeatureFailure.getClass();
        // Identity set guards against cyclic cause chains
        Set<Throwable> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        Throwable current = $this$isUnimplementedSandboxFeatureFailure;
        // The walk stops at the end of the chain or at the first throwable already seen.
        while (current != null && seen.add(current)) {
            String message = current.getMessage();
            if (message == null) {
                // A null message counts as empty, so that link cannot match.
                message = "";
            }
            // Both words must appear, ignoring case; for example "getSupportedFeatures:
            // UNIMPLEMENTED" matches, while "unimplemented" alone does not.
            if (StringsKt.contains(message, "getSupportedFeatures", true) && StringsKt.contains(message, "unimplemented", true)) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }

    public static final void runSandboxServiceConnected(Function0 $this$runSandboxServiceConnected) {
        $this$runSandboxServiceConnected.getClass();
        try {
            $this$runSandboxServiceConnected.invoke();
        } catch (RuntimeException failure) {
            // CancellationException is a RuntimeException, so it is rethrown even when its message
            // matches, which keeps cancellation working; checked exceptions and Errors are never
            // caught here.
            if ((failure instanceof CancellationException) || !isUnimplementedSandboxFeatureFailure(failure)) {
                throw failure;
            }
        }
    }
}
