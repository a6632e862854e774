package unnamed;

/**
 * Whether the activity's enter animation has finished. An activity recreated from saved state
 * starts finished; otherwise the system's onEnterAnimationComplete or a delayed fallback
 * completes it, whichever comes first.
 */
public final class EnterAnimationCompletion {
    private boolean complete;

    public EnterAnimationCompletion(boolean restored) {
        complete = restored;
    }

    public boolean isComplete() {
        return complete;
    }

    public void complete() {
        complete = true;
    }
}
