package unnamed;

/**
 * Holds the safenote screen's enter-animation completion (target) for the activity's
 * onEnterAnimationComplete and its delayed fallback; kind names the screen it serves.
 */
public final class SafeNoteEnterAnimationCompletionController {
    public final int kind;
    public final EnterAnimationCompletion target;

    public SafeNoteEnterAnimationCompletionController(int kind, EnterAnimationCompletion target) {
        this.kind = kind;
        this.target = target;
    }
}
