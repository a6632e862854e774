/*
 * Helpers for text selection handles. They place the start and end anchors from a selection's
 * boundaries, and while a handle is dragged they choose between an adjusted anchor and one at the
 * raw offset.
 */
package unnamed;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.LazyThreadSafetyMode;

public abstract class SelectionLayoutUtils {
    public static final PointerIcon2 DEFAULT_CACHE = new PointerIcon2(1022);

    public static final TextSelection getSelectionHandles(CameraController2 controller, BoundaryFunction state) {
        CrossStatus status = controller.getCrossStatus();
        SelectionInfo info = (SelectionInfo) controller.currentInfo;
        boolean crossed = status == CrossStatus.CROSSED;
        // The crossed flag comes from the controller's cross status, and each handle's anchor
        // comes from getHandlePosition using that flag.
        return new TextSelection(getHandlePosition(info, crossed, true, state), getHandlePosition(info, crossed, false, state), crossed);
    }

    public static final AnchorInfo adjustSelectionOffset(CameraController2 controller, SelectionInfo draggingInfo, AnchorInfo selection) {
        boolean anchorDragging = controller.startHandle;
        int to = draggingInfo.to;
        int from = draggingInfo.from;
        int b = anchorDragging ? from : to;
        TextLayoutResult textLayoutResult = (TextLayoutResult) draggingInfo.data;
        int i = draggingInfo.count;
        // Both lazy values are computed at most once, and only on the paths that read them. NONE
        // mode skips synchronization, so they must be read only on the calling thread.
        LazyValue b2 = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new MultiLambda(b, 3, draggingInfo));
        LazyValue b3 = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new AdjustedAnchorLambda(draggingInfo, b, anchorDragging ? to : from, controller, b2));
        // A selection whose selectableId is not 1 always takes the adjusted anchor.
        if (1 != selection.selectableId) {
            return (AnchorInfo) b3.getValue();
        }
        // When the dragged offset b equals count, the current selection is returned as it is.
        if (b == i) {
            return selection;
        }
        // If b lies on a different line than count, the adjusted anchor is used.
        if (((Number) b2.getValue()).intValue() != textLayoutResult.multiParagraph.getLineForOffset(i)) {
            return (AnchorInfo) b3.getValue();
        }
        int i2 = selection.offset;
        long i3 = textLayoutResult.getWordBoundary(i2);
        if (i == -1 || b != i && ((from < to ? CrossStatus.NOT_CROSSED : from > to ? CrossStatus.CROSSED : CrossStatus.COLLAPSED) == CrossStatus.CROSSED ^ anchorDragging ? b < i : b > i)) {
            int unusedRange = RangeUtil.ZERO;
            // The word boundary packs its start in the high 32 bits and its end in the low 32. For
            // a boundary of 3..8, offset 5 sits at neither end, so the raw offset b is used;
            // offset 3 or 8 gets the adjusted anchor.
            if (i2 != (int) (i3 >> 32) && i2 != (int) (4294967295L & i3)) {
                return draggingInfo.createRangeItem(b);
            }
            return (AnchorInfo) b3.getValue();
        }
        return draggingInfo.createRangeItem(b);
    }

    public static final AnchorInfo getHandlePosition(SelectionInfo info, boolean z, boolean z2, BoundaryFunction state) {
        // The boundary is read at from for the start handle and at to for the end handle. When
        // exactly one of crossed and start is true, the high 32 bits are used; otherwise the low
        // 32 bits.
        long i = state.getBoundary(z2 ? info.from : info.to, info);
        boolean z3 = true;
        if (!(z ^ z2)) {
            z3 = false;
        }
        long j = z3 ? i >> 32 : i & 4294967295L;
        int unusedRange = RangeUtil.ZERO;
        return info.createRangeItem((int) j);
    }

    public static final AnchorInfo withDirection(AnchorInfo anchorInfo, SelectionInfo selectionInfo, int i) {
        // Builds a new anchor at offset i with the bidi run direction found at i, keeping the
        // original selectableId.
        ResolvedTextDirection direction = ((TextLayoutResult) selectionInfo.data).getBidiRunDirection(i);
        return new AnchorInfo(direction, i, anchorInfo.selectableId);
    }
}
