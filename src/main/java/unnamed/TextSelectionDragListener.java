/*
 * Handles pointer drags of the cursor handle for the selection manager f. onStart records a start
 * position in n and sets q to Handle.Cursor. Each onDrag adds the movement to a running total,
 * publishes start plus total in r and, when that lands on a new character offset, passes a
 * collapsed range to c. onStop and onUp clear q and r, while onDown and onCancel do nothing.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;

public final class TextSelectionDragListener implements PointerInputReceiver {

    public final androidx.compose.foundation.text.selection.f manager;

    public TextSelectionDragListener(androidx.compose.foundation.text.selection.f fVar) {
        this.manager = fVar;
    }

    @Override
    public final void onStop() {
        androidx.compose.foundation.text.selection.f fVar = manager;
        ((ObservableState) fVar.q).setValue(null);
        ((ObservableState) fVar.r).setValue(null);
    }

    @Override
    public final void onUp() {
        androidx.compose.foundation.text.selection.f fVar = manager;
        ((ObservableState) fVar.q).setValue(null);
        ((ObservableState) fVar.r).setValue(null);
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onDrag(long j) {
        androidx.compose.foundation.text.selection.f fVar = manager;
        // p holds the total movement since onStart reset it to 0. After deltas d1 and d2 it equals
        // d1 + d2, so r shows n + d1 + d2 rather than only the last step.
        fVar.p = PointOffset.plus(fVar.p, j);
        LayoutCoordinatesHolder layoutCoordinatesHolder = fVar.d;
        if (layoutCoordinatesHolder != null) {
            HandleData d = layoutCoordinatesHolder.getLayoutResult();
            if (d != null) {
                long packIntRanges = PointOffset.plus(fVar.n, fVar.p);
                ((ObservableState) fVar.r).setValue(new PointOffset(packIntRanges));
                PointOffset currentPosition = fVar.j();
                // The layout offset at the current position is mapped back through
                // b_2.toOriginalOffset, and packRange(e, e) makes an empty range at it. For
                // example, offset 7 gives the range 7 to 7.
                int e = fVar.b_2.toOriginalOffset(d.getOffsetForPosition(currentPosition.packedValue, true));
                long packRange = TextRanges.packRange(e, e);
                // Nothing happens while the drag stays at the same offset as the current o().b, so
                // moves within one character send no update.
                if (!LongHalves.areEqual(packRange, fVar.o().b)) {
                    LayoutCoordinatesHolder layoutCoordinatesHolder2 = fVar.d;
                    // The callback in j receives 9 only when d is absent or its visibility state
                    // is true.
                    if (layoutCoordinatesHolder2 == null || ((Boolean) ((ObservableState) layoutCoordinatesHolder2.visibilityState).getValue()).booleanValue()) {
                        IntCallback selectionLayoutStateCallback = fVar.j;
                        if (selectionLayoutStateCallback != null) {
                            selectionLayoutStateCallback.onResult(9);
                        }
                    }
                    fVar.c.invoke(androidx.compose.foundation.text.selection.f.e(fVar.o().a, packRange));
                    fVar.v = new LongHalves(packRange);
                }
            }
        }
    }

    @Override
    public final void onStart(long j, MultiTypeHandler multiTypeHandler) {
        androidx.compose.foundation.text.selection.f fVar = manager;
        long m = fVar.m(true);
        // The position from m(true) goes through subtractOneFromY before toLocalPosition converts
        // it.
        long a = SelectionHandleUtils.subtractOneFromY(m);
        LayoutCoordinatesHolder layoutCoordinatesHolder = fVar.d;
        if (layoutCoordinatesHolder != null) {
            HandleData d = layoutCoordinatesHolder.getLayoutResult();
            if (d != null) {
                long packIntRanges = d.toLocalPosition(a);
                fVar.n = packIntRanges;
                ((ObservableState) fVar.r).setValue(new PointOffset(packIntRanges));
                fVar.p = 0L;
                ((ObservableState) fVar.q).setValue(Handle.Cursor);
                fVar.u(false);
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
