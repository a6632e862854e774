/*
 * Holds the timing fields of an animation and pushes frame values into an AnimationTarget.
 * updateTarget applies a frame only when its time is later than the target's last applied time,
 * and a lastFrameTime of Long.MIN_VALUE marks a target that has never been updated.
 */
package unnamed;

public final class AnimationDriver {
    public final FrameClock clock;
    public long duration;
    public long delay = 0;
    public long startTime = -1;
    public long startOffset = 0;
    public AnimationTarget target;
    public float[] values;

    public AnimationDriver() {
        FrameClock defaultClock = FrameClockDefaults.DEFAULT;
        this.clock = new FrameClock();
    }

    public final void updateTarget(AnimationTarget animationTarget, long start, long end, float[] frameValues, long frameTime) {
        // The sentinel needs its own test because the subtraction overflows. For example, 5 -
        // Long.MIN_VALUE wraps to a negative number, so the first check alone would skip a
        // target's first frame.
        long lastFrameTime = animationTarget.lastFrameTime;
        // Only apply when the frame time advanced or the target was never updated.
        if (frameTime - lastFrameTime > 0L || lastFrameTime == Long.MIN_VALUE) {
            // The time is stored before apply runs, so a second call with the same frameTime does
            // nothing.
            animationTarget.lastFrameTime = frameTime;
            animationTarget.apply(animationTarget.startState, animationTarget.endState, start, end, frameValues);
        }
    }
}
