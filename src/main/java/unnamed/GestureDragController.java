/*
 * Follows one drag gesture for a scroll node. initTouchSlop, startDown and startDrag each put one
 * reused state object into dragState, so repeated gestures allocate nothing after the first.
 * onDragChange records how far the value p(0L) of the node's coordinator has drifted, feeds the
 * tracker, and averages a sliding window of the last three movement samples into a Velocity handed
 * to the node. onDragEnd tracks once more and clears the drift. When the node's x0 callback
 * returns true, it hands the node a Fling built from the end position minus origin, and then it
 * empties the window.
 */
package unnamed;

import androidx.compose.foundation.gestures.IndirectPointerInputDragCycleDetector$DragDetectionState$AwaitDown$AwaitTouchSlop;
import androidx.compose.foundation.gestures.Orientation;

import java.util.ArrayList;
import java.util.Iterator;

public final class GestureDragController {
    public final androidx.compose.foundation.gestures.d scrollNode;
    /**
     * Passed to every trackVelocity call together with accumulatedDelta; this class never reads or
     * clears it itself.
     */
    public final VelocityHistory startHistory;
    /**
     * Window of up to three packed movement offsets; its index is the next slot to overwrite once
     * the list is full.
     */
    public final VelocityHistory moveHistory;

    public long lastOffset;
    /**
     * Sum of coordinator drift since construction or the last drag end; onDragEnd is the only
     * place it is reset to zero.
     */
    public long accumulatedDelta;

    /**
     * Current state object; in this class it is only ever touchSlop, pendingRequest or
     * dragStartState, whichever entry method ran last.
     */
    public AbstractSuspendState dragState;
    public DragStartState dragStartState;
    public PendingRequest pendingRequest;
    public TouchSlopAwaiter touchSlop;
    public TimedEntry timedEntry;
    public DragConfig dragConfig;

    /**
     * Created on first use by onDragChange or onDragEnd, whichever runs first, and kept for later
     * gestures.
     */
    public ReedSolomonDecoder velocityTracker;

    public GestureDragController(androidx.compose.foundation.gestures.d scrollNode) {
        this.scrollNode = scrollNode;
        // packed "unspecified" offset sentinel
        this.lastOffset = 9205357640488583168L;

        VelocityHistory start = new VelocityHistory();
        start.entries = new ArrayList();
        this.startHistory = start;

        VelocityHistory move = new VelocityHistory();
        move.entries = new ArrayList();
        this.moveHistory = move;

        this.accumulatedDelta = 0L;
    }

    public final void initTouchSlop() {
        TouchSlopAwaiter t = this.touchSlop;
        if (t == null) {
            t = new TouchSlopAwaiter();
            t.awaitTouchSlop =
                    IndirectPointerInputDragCycleDetector$DragDetectionState$AwaitDown$AwaitTouchSlop.NotInitialized;
            t.consumed = false;
            this.touchSlop = t;
        }
        // The reset runs even for a reused awaiter, so a second gesture starts from NotInitialized
        // rather than where the previous one stopped.
        t.awaitTouchSlop = IndirectPointerInputDragCycleDetector$DragDetectionState$AwaitDown$AwaitTouchSlop.NotInitialized;
        t.consumed = false;
        this.dragState = t;
    }

    public final void startDown(PointerChange2 change, long startPosition, DragConfig config) {
        // config must be non-null, because its slop is zeroed here so the pending request starts
        // with no slop.
        PendingRequest p = this.pendingRequest;
        if (p == null) {
            p = new PendingRequest();
            p.request = null;
            p.deadline = Long.MAX_VALUE;
            this.pendingRequest = p;
        }
        p.request = change;
        // The start position is stored in the deadline field, replacing the Long.MAX_VALUE the
        // object was created with.
        p.deadline = startPosition;
        config.slop = 0L;
        this.dragState = p;
    }

    public static void startDrag(GestureDragController gestureController, PointerChange2 change, long startPosition, long slop, int mask) {
        // Bit 4 of mask discards the passed slop; for example, mask 4 with slop 8 stores slop 0,
        // while mask 0 keeps 8.
        if ((mask & 4) != 0) slop = 0L;

        androidx.compose.foundation.gestures.d scrollNode = gestureController.scrollNode;

        DragStartState s = gestureController.dragStartState;
        if (s == null) {
            s = new DragStartState();
            s.change = null;
            s.startPosition = Long.MAX_VALUE;
            s.started = false;
            gestureController.dragStartState = s;
        }
        s.change = change;
        s.startPosition = startPosition;

        DragConfig cfg = gestureController.dragConfig;
        Orientation orientation = scrollNode.w0;
        // The config is built on first use and then changed in place, and it always takes the
        // node's current Orientation.
        if (cfg == null) {
            gestureController.dragConfig = new DragConfig(orientation);
            gestureController.dragConfig.slop = slop;
        } else {
            cfg.orientation = orientation;
            cfg.slop = slop;
        }

        // started is cleared on every call, so a reused state never carries over the previous
        // drag's flag.
        s.started = false;
        gestureController.dragState = s;
    }

    public final void onDragChange(PointerChange2 change, PointerBounds bounds, long position) {
        androidx.compose.foundation.gestures.d scrollNode = this.scrollNode;

        long current = NodeTraversal.requireCoordinator(scrollNode).p(0L);

        long last = this.lastOffset;
        // accumulatedDelta changes only when neither Offset.b test holds, one against the stored
        // sentinel and one against current. lastOffset is overwritten on every call regardless.
        if (!Offset.b(last, 9205357640488583168L) && !Offset.b(current, last)) {
            long delta = Offset.d(current, last);
            this.accumulatedDelta = Offset.e(this.accumulatedDelta, delta);
        }
        this.lastOffset = current;

        Orientation orientation = scrollNode.w0;
        CancellationHandler h = androidx.compose.foundation.gestures.e.a;
        // x is packed in the high 32 bits, y in the low 32 bits
        float coord = Float.intBitsToFloat((int) (position >> 32));
        // For a vertical node the y half is used instead; for example, a vertical position with y
        // 1.5 stops at the next check.
        if (orientation == Orientation.Vertical) coord = Float.intBitsToFloat((int) (position & 0xFFFFFFFFL));

        // Movement of 2 or less along the axis, or a NaN coordinate, returns before any tracking
        // or window update.
        if (!(Math.abs(coord) > 2.0f)) return;

        // Created on first use if no drag end has created it yet.
        if (this.velocityTracker == null) {
            this.velocityTracker = new ReedSolomonDecoder(13);
        }
        // requireVelocityTracker cannot throw at this point because the field was just set.
        ReedSolomonDecoder trackerSrc = this.requireVelocityTracker();
        DragGestureUtils.trackVelocity(trackerSrc, change, scrollNode.w0, bounds, this.startHistory, this.accumulatedDelta);

        VelocityHistory hist = this.moveHistory;
        ArrayList entries = hist.entries;

        // ring buffer of the last three movement samples
        if (entries.size() == 3) {
            // While the list is filling, samples are appended and index stays 0. The fourth sample
            // therefore overwrites slot 0 and moves index to 1.
            int idx = hist.index;
            entries.set(idx, new Offset(position));
            hist.index = idx + 1;
        } else {
            entries.add(new Offset(position));
        }

        int idx = hist.index;
        // After slot 2 is overwritten, index reaches 3 and wraps to 0, which keeps it within the
        // three slots.
        if (idx == 3) {
            hist.index = 0;
            entries = hist.entries;
        }

        // The x halves are taken from the high 32 bits and reduced by z into avgX; the y pass
        // below does the same with the low bits.
        ArrayList xs = new ArrayList(entries.size());
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            Offset o2 = (Offset) o;
            Float f = Float.valueOf(Float.intBitsToFloat((int) (o2.packedValue >> 32)));
            xs.add(f);
        }
        double avgX = kotlin.collections.a.z(xs);

        entries = hist.entries;
        ArrayList ys = new ArrayList(entries.size());
        it = entries.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            Offset o2 = (Offset) o;
            Float f = Float.valueOf(Float.intBitsToFloat((int) (o2.packedValue & 0xFFFFFFFFL)));
            ys.add(f);
        }
        double avgY = kotlin.collections.a.z(ys);

        // Both results are narrowed to float and repacked in the same high-x, low-y layout before
        // going to V0.
        long vx = Float.floatToRawIntBits((float) avgX) & 0xFFFFFFFFL;
        long vy = Float.floatToRawIntBits((float) avgY) & 0xFFFFFFFFL;
        Velocity velocity = new Velocity((vx << 32) | vy, true);
        scrollNode.V0(velocity);
    }

    public final ReedSolomonDecoder requireVelocityTracker() {
        ReedSolomonDecoder r = this.velocityTracker;
        if (r != null) return r;
        // Reached only when the tracker was never created; the null return follows only if the
        // helper returns.
        ThrowHelpers2.throwIllegalArgument("Velocity Tracker not initialized.");
        return null;
    }

    public final void onDragEnd(PointerChange2 change, PointerChange2 lastChange, PointerBounds bounds, long origin) {
        // The tracker is created lazily here if no drag change has created it yet.
        if (this.velocityTracker == null) {
            this.velocityTracker = new ReedSolomonDecoder(13);
        }

        ReedSolomonDecoder src = this.requireVelocityTracker();
        androidx.compose.foundation.gestures.d scrollNode = this.scrollNode;
        DragGestureUtils.trackVelocity(src, change, scrollNode.w0, bounds, this.startHistory, this.accumulatedDelta);
        // Cleared after tracking, so the next gesture starts with no accumulated delta.
        this.accumulatedDelta = 0L;

        // The fling delta is lastChange's position along the node's Orientation minus origin.
        long end = DragGestureUtils.positionOf(lastChange, scrollNode.w0, bounds);
        long delta = Offset.d(end, origin);

        ValidationSignal sig = new ValidationSignal(1);
        // Only a true result from x0 refreshes lastOffset from the coordinator and dispatches a
        // Fling; the window below is emptied either way.
        Boolean ok = (Boolean) scrollNode.x0.invoke(sig);
        if (ok) {
            this.lastOffset = NodeTraversal.requireCoordinator(scrollNode).p(0L);

            Fling f = new Fling(delta);
            scrollNode.V0(f);
        }

        VelocityHistory history = this.moveHistory;
        // index is reset along with the list, so the next gesture's averages hold none of this
        // gesture's samples.
        history.index = 0;
        ArrayList entries = history.entries;
        entries.clear();
    }
}
