/*
 * Two static helpers. renderSelectionHandle is a restartable composable group that draws a
 * selection handle only when its inputs changed or the composer requires execution.
 * compareAndSetSafely retries an atomic field update until it succeeds, or until the field stops
 * holding the expected value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class TextUtils4 {

    public static final void renderSelectionHandle(androidx.compose.foundation.text.selection.f direction, androidx.compose.runtime.internal.ComposableLambdaImpl content, ComposerScope composer, int flags) {
        composer.startGroup(2080741862);
        int dirty;
        // When the caller's bits for direction (mask 6) are 0, the composer is asked: a change
        // sets 4 and no change sets 2. Content uses mask 48 the same way, setting 32 or 16.
        if ((flags & 6) == 0) {
            dirty = (composer.changed(direction) ? 4 : 2) | flags;
        }
        else {
            dirty = flags;
        }
        if ((flags & 48) == 0) {
            dirty |= composer.changed(content) ? 32 : 16;
        }
        // (dirty & 19) equals 18 only when both inputs are known unchanged (bits 2 and 16) and bit
        // 0 is clear. Only in that case may the body be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            SelectionHandles.drawHandle(direction, content, composer, 126 & dirty);
        }
        else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endGroup();
        if (scope != null) {
            // Registers a RestartLambda with the original flags so this group can be rerun on its
            // own later.
            scope.updateBlock = new RestartLambda(direction, content, flags, 1);
        }
    }

    public final static boolean compareAndSetSafely(AtomicReferenceFieldUpdater updater, AtomicState target, Object expect, Object update) {
        // Retry while the field still holds the expected value
        do {
            // On failure the loop tries again while the field still equals expect; any other value
            // ends it with false.
            if (updater.compareAndSet(target, expect, update)) {
                return true;
            }
        } while (updater.get(target) == expect || updater.get(target) == expect);
        return false;
    }
}
