/*
 * Publishes accessibility semantics for a lazy list: a scroll-by action, a scroll axis range on
 * the vertical or horizontal key depending on orientation, an extra labeled action when the layout
 * is reversed, and collection info sized from the current item count. The constructor stores its
 * inputs and then calls updateCachedSemanticsValues, which builds scrollAxisRange and
 * layoutSemanticsState. applySemantics reads those two fields rather than building them, so they
 * must be rebuilt whenever reverseLayout changes.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.gestures.Orientation;

public final class LazyListSemanticsNode extends ModifierNode implements SemanticsModifier {
    public final SwitchInvokeFunction scrollByAction;
    public Function0 lazyListState;
    public androidx.compose.foundation.lazy.a lazyItemProvider;
    public Orientation orientation;
    public boolean reverseLayout;
    public ScrollAxisRange scrollAxisRange;
    public androidx.compose.foundation.lazy.layout.d layoutSemanticsState;

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        androidx.compose.ui.semantics.f.f(receiver);
        SwitchInvokeFunction switchInvokeFunction = scrollByAction;
        receiver.set(androidx.compose.ui.semantics.d.M, switchInvokeFunction);
        // Only Vertical takes this branch; every other orientation uses the horizontal key.
        if (orientation==(Orientation.Vertical)) {
            androidx.compose.ui.semantics.g verticalScrollAxisRange = androidx.compose.ui.semantics.d.v;
            ScrollAxisRange scrollAxisRange = this.scrollAxisRange;
            // updateCachedSemanticsValues runs in the constructor, so this throw is reached only
            // if the field is later set to null.
            if (scrollAxisRange==null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scrollAxisRange");
                throw null;
            }
            // Delegated property reference read by the generated accessor
            PropertyReference property = androidx.compose.ui.semantics.f.delegatedProperties[13];
            receiver.set(verticalScrollAxisRange, scrollAxisRange);
        } else {
            androidx.compose.ui.semantics.g horizontalScrollAxisRange = androidx.compose.ui.semantics.d.u;
            ScrollAxisRange scrollAxisRange2 = this.scrollAxisRange;
            if (scrollAxisRange2==null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scrollAxisRange");
                throw null;
            }
            PropertyReference property = androidx.compose.ui.semantics.f.delegatedProperties[12];
            receiver.set(horizontalScrollAxisRange, scrollAxisRange2);
        }

        androidx.compose.foundation.lazy.layout.d semanticsState = layoutSemanticsState;
        // Present only when reverseLayout was true at the last updateCachedSemanticsValues call.
        if (semanticsState != null) {
            receiver.set(androidx.compose.ui.semantics.a.f, new LabeledAction(null, semanticsState));
        }
        androidx.compose.ui.semantics.f.a(receiver, new LazyListSemanticsLambda(this, 2));
        // Collection info: item count along the scroll axis, a single row or column across it
        int itemCount = ((Number) this.lazyItemProvider.a.getValue()).intValue();
        CollectionInfoValue collectionInfo = orientation == Orientation.Vertical ? new CollectionInfoValue(itemCount, 1) : new CollectionInfoValue(1, itemCount);
        androidx.compose.ui.semantics.g collectionInfoKey = androidx.compose.ui.semantics.d.f;
        PropertyReference property = androidx.compose.ui.semantics.f.delegatedProperties[23];
        receiver.set(collectionInfoKey, collectionInfo);
    }

    @Override
    public final boolean shouldCacheSemantics() {
        return false;
    }

    public final void updateCachedSemanticsValues() {
        this.scrollAxisRange = new ScrollAxisRange(new LazyListSemanticsLambda(this, 0), new LazyListSemanticsLambda(this, 1));
        // Tied to reverseLayout at call time; changing the field later has no effect until this
        // method runs again.
        this.layoutSemanticsState = this.reverseLayout ? new androidx.compose.foundation.lazy.layout.d(this) : null;
    }

    public LazyListSemanticsNode(Function0 lazyListState, androidx.compose.foundation.lazy.a lazyItemProvider, Orientation orientation, boolean reverseLayout) {
        this.lazyListState = lazyListState;
        this.lazyItemProvider = lazyItemProvider;
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
        this.scrollByAction = new SwitchInvokeFunction(15, this);
        // Must come after the field assignments, because it reads reverseLayout.
        updateCachedSemanticsValues();
    }
}
