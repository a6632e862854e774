package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Answers true only while the owner still has the same pending result and generation and its
 * lifecycle has reached at least RESUMED.
 */
public final class ResumedStateCheck implements kotlin.jvm.functions.Function0<Boolean>
{
    public final BiometricPromptHost owner;
    public final long sessionId;
    public final long generation;
    
    public ResumedStateCheck(final BiometricPromptHost owner, final long sessionId, final long generation) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.generation = generation;
    }
    
    @Override
    public final Boolean invoke() {
        final BiometricPromptHost owner = this.owner;
        final long sessionId = this.sessionId;
        final long generation = this.generation;
        final Long currentSessionId = owner.getState().getPendingResultId();
        boolean resumed;
        // A cleared or replaced pending result, or a newer generation, makes this check stale, so
        // it reports false without reading the lifecycle.
        if (currentSessionId != null && currentSessionId.longValue() == sessionId && generation == BiometricPromptHost.Companion.getGenerationCounter().get()) {
            final androidx.lifecycle.LifecycleOwner lifecycle = owner.getLifecycle();
            resumed = lifecycle.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        else {
            resumed = false;
        }
        return resumed;
    }
}
