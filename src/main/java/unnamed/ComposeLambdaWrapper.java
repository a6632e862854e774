/*
 * A two-argument callback that re-invokes one of two composable functions with captured arguments.
 * Whichever constructor was used sets caseIndex, which selects SlotLayout (0) or
 * DrawSelectionHandle (1). The fields first and second hold that call's arguments, whose types
 * differ by case.
 */
package unnamed;

import androidx.compose.ui.text.style.ResolvedTextDirection;

public final class ComposeLambdaWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * 0 for the SlotLayout constructor and 1 for the selection-handle constructor; any other value
     * would also take the default branch.
     */
    public final int caseIndex;
    public final boolean flag;
    public final int flags;
    public final Object first;
    public final Object second;

    public ComposeLambdaWrapper(ContentSlot cVar, kotlin.jvm.functions.Function0 content, boolean z, int i) {
        caseIndex = 0;
        this.first = cVar;
        this.second = content;
        this.flag = z;
        this.flags = i;
    }

    public ComposeLambdaWrapper(boolean flag, ResolvedTextDirection resolvedTextDirection, androidx.compose.foundation.text.selection.f fVar, int i) {
        caseIndex = 1;
        this.flag = flag;
        this.first = resolvedTextDirection;
        this.second = fVar;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final int flags = this.flags;
        final Object objF = this.second;
        final Object objE = this.first;
        final boolean flag = this.flag;
        switch (caseIndex) {
            case 0:
                ((Integer) obj2).getClass();
                SlotLayoutKt.SlotLayout((ContentSlot) objE, (kotlin.jvm.functions.Function0) objF, flag, (w21) obj, ComposerFlags.updateChangedFlags(flags | 1));
                return unit;
            default:
                ((Integer) obj2).getClass();
                DownloadPublisherKt.DrawSelectionHandle(flag, (ResolvedTextDirection) objE, (androidx.compose.foundation.text.selection.f) objF, (w21) obj, ComposerFlags.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
