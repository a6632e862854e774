/*
 * Captures the arguments of one TextComposables.text call so the same call can be repeated later,
 * with the Composer supplied only when the function is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final String text;
    public final ContentSlot slot;
    public final TextConstraints constraints;
    public final int count;
    public final boolean enabled;
    public final int start;
    public final int end;
    public final int changed;
    public final int defaultFlags;

    public ActionLambda(String text, ContentSlot slot, TextConstraints constraints, int count, boolean enabled, int start, int end, int changed, int defaultFlags) {
        this.text = text;
        this.slot = slot;
        this.constraints = constraints;
        this.count = count;
        this.enabled = enabled;
        this.start = start;
        this.end = end;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is cast and then ignored. The changed flags passed on are the
        // captured ones with bit 0 set, run through ComposerFlags.updateChangedFlags. defaultFlags
        // pass through as captured.
        TextComposables.text(this.text, this.slot, this.constraints, this.count, this.enabled, this.start, this.end, composer, ComposerFlags.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
