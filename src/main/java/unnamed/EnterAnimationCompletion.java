package unnamed;

/**
 * Whether the activity's enter animation has finished. An activity recreated from saved state
 * starts finished; otherwise the system's onEnterAnimationComplete or a delayed fallback
 * completes it, whichever comes first.
 */
public final class EnterAnimationCompletion {
    private boolean complete;
    /** Actions waiting for the animation to finish; complete() runs and clears them. */
    public final java.util.List<kotlin.jvm.functions.Function0<?>> callbacks = new java.util.ArrayList<>();

    public EnterAnimationCompletion(boolean restored) {
        complete = restored;
    }

    public boolean isComplete() {
        return complete;
    }

    public void complete() {
        complete = true;
        java.util.List<kotlin.jvm.functions.Function0<?>> pending = new java.util.ArrayList<>(callbacks);
        callbacks.clear();
        for (kotlin.jvm.functions.Function0<?> action : pending) {
            action.invoke();
        }
    }
}
