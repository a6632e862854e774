/*
 * One Function2 that dispatches on caseIndex to unrelated two-argument callbacks, each casting
 * captured and its arguments to the types that case expects. Cases 0, 2 and the default are
 * composable render calls that take a Composer and an Integer; case 3 takes two strings and drives
 * an identity edit adapter. Whoever builds a wrapper must pair caseIndex with a captured object of
 * the matching type, or invoke throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class LambdaWrapper implements Function2 {
    public final int caseIndex;
    public final Object captured;
    public final int arg;

    /**
     * Builds a case-0 wrapper around a ContentSlot, keeping changed as arg; the index parameter is
     * not stored.
     */
    public LambdaWrapper(ContentSlot content, int index, int changed) {
        caseIndex = 0;
        captured = content;
        arg = changed;
    }

    public LambdaWrapper(int arg, int caseIndex, Object captured) {
        this.caseIndex = caseIndex;
        this.captured = captured;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object d1, Object d2) {
        // caseIndex 1 and any value other than 0, 2 and 3 take the default branch.
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) d1;
                ((Integer) d2).getClass();
                ComposeSpinnerSupport.FixedSizeBox((ContentSlot) captured, composer, ComposerFlags.update(1), arg);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) d1;
                ((Integer) d2).getClass();
                LambdaContent.Render((Function0) captured, composer, ComposerFlags.update(arg | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String parent = (String) d1;
                String child = (String) d2;
                parent.getClass();
                child.getClass();
                IdentityEditAdapter adapter = (IdentityEditAdapter) captured;
                adapter.onDeleteListener.invoke(Boolean.TRUE);
                // The boolean is true only when arg is 5. The strings are passed child first, then
                // parent, the reverse of invoke's order.
                adapter.dateFormatter.invoke(arg == 5, child, parent);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) d1;
                int flags = (Integer) d2;
                // The low bits of the Integer flags decide whether this call renders or skips the
                // group.
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                ComposableBlock block = (ComposableBlock) captured;
                IntervalEntry item = block.content.intervals.get(arg);
                // arg is an item index across all intervals; subtracting the interval's startIndex
                // makes it local, e.g. arg 12 in an interval starting at 10 gives 2.
                int local = arg - item.startIndex;
                ((androidx.compose.runtime.internal.ComposableLambdaImpl) item.value.item).c(block.itemScope,
                        local, composer, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
