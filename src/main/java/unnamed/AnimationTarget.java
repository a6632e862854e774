/*
 * Links a callback to a RectTrackingFragment node as one entry of a singly linked chain, threaded
 * through next. Its AnimationDriver keeps such chains either in the FrameClock map under key or in
 * its own target list. dispatch turns the given packed values into an AnimationEvent and hands it
 * to the callback, first mapping the position into the layout node's coordinator space when that
 * coordinator differs from the fragment's. remove unlinks the entry from whichever chain holds it
 * and clears next, so the entry can be linked again later.
 */
package unnamed;

public final class AnimationTarget {
    public final AnimationDriver owner;
    public final int key;
    public final RectTrackingFragment node;
    public final LambdaDispatcher callback;
    public long lastEventTime;
    /**
     * Starts at Long.MIN_VALUE, below every other long value.
     */
    public long lastHitTime;
    public long layerFlags;
    /**
     * Next entry in the same chain; null at the chain's end and after remove.
     */
    public AnimationTarget next;

    public AnimationTarget(AnimationDriver owner, int key, RectTrackingFragment node,
                           LambdaDispatcher callback) {
        this.owner = owner;
        this.key = key;
        this.node = node;
        this.callback = callback;
        this.lastHitTime = Long.MIN_VALUE;
    }

    public final void dispatch(long flags, long eventTime, long position, long extra, float[] vec) {
        long startTime = this.owner.startOffset;
        RectTrackingFragment target = this.node;
        androidx.compose.ui.node.k rootCoords = NodeTraversal.requireCoordinator(target, 2);
        androidx.compose.ui.node.g layoutNode = NodeTraversal.requireLayoutNode(target);

        AnimationEvent event;
        // When I() on the layout node is false, no event is built and the callback is not invoked.
        if (!layoutNode.I()) {
            event = null;
        } else if (layoutNode.L0.coordinator != rootCoords) {
            // Convert the packed integer pair in flags to a packed float pair
            long xBits = Float.floatToRawIntBits((int) (flags >> 32));
            long converted = Float.floatToRawIntBits((int) (flags & 0xffffffffL)) & 0xffffffffL | xBits << 32;
            // Each 32-bit half is added separately with int wraparound, and the low half is
            // masked, so no carry reaches the high half; e.g. mapped halves (high 3, low 4) plus
            // rootOffset halves (10, 20) give (13, 24).
            long rootOffset = rootCoords.X;
            androidx.compose.ui.node.k chainCoords = (androidx.compose.ui.node.k) layoutNode.L0.coordinator;
            // Maps the converted point from rootCoords into the chain coordinator through K, then
            // rounds each packed half.
            long mapped = PackedFloatMath.roundPacked(chainCoords.K(rootCoords, converted));
            // Second value: mapped offset plus the root offset, added per packed half
            event = new AnimationEvent(mapped,
                    0xffffffffL & (int) (mapped & 0xffffffffL) + (int) (rootOffset & 0xffffffffL)
                    | (long) ((int) (mapped >> 32) + (int) (rootOffset >> 32)) << 32,
                    position, extra, startTime, vec, target);
        } else {
            // The coordinators match, so the incoming values pass through unchanged.
            event = new AnimationEvent(flags, eventTime, position, extra, startTime, vec, target);
        }

        if (event != null) {
            this.callback.invoke(event);
        }
    }

    public final void remove() {
        AnimationDriver driver = this.owner;
        FrameClock clock = driver.clock;
        int key = this.key;
        // Head of the chain stored under this entry's key, or null when the key has none.
        AnimationTarget head = (AnimationTarget) clock.get(key);

        if (head != null) {
            // As head, the entry is replaced by its successor; when there is none, the rect
            // manager's n(s, false) is called for the layout node if its n0 is set.
            if (head == this) {
                AnimationTarget newHead = this.next;
                this.next = null;
                if (newHead == null) {
                    androidx.compose.ui.node.g layoutNode = NodeTraversal.requireLayoutNode(this.node.node);
                    if (layoutNode.n0) {
                        ((androidx.compose.ui.platform.c) OwnerUtils.requireOwner(layoutNode)).getRectManager().a.n(layoutNode.s, false);
                    }
                } else {
                    int slot = clock.insertIndex(key);
                    Object[] values = clock.values;
                    clock.keys[slot] = key;
                    values[slot] = newHead;
                }
                return;
            }

            // Store the head under its key again, then unlink from the key's chain
            int slot = clock.insertIndex(key);
            Object[] values = clock.values;
            clock.keys[slot] = key;
            values[slot] = head;

            // Walks the chain keeping prev one step behind, so a match is bridged over by pointing
            // prev.next past it.
            AnimationTarget prev = head;
            AnimationTarget cur = head.next;
            while (cur != null) {
                if (cur == this) {
                    prev.next = this.next;
                    this.next = null;
                    return;
                }
                AnimationTarget nxt = cur.next;
                prev = cur;
                cur = nxt;
            }
        }

        // Fall back to driver's global list
        AnimationTarget first = driver.target;
        // Reached when the key has no chain or the entry is not in it; the driver's target list is
        // then searched the same way, and nothing changes when the entry is in neither.
        if (first == this) {
            driver.target = first.next;
            this.next = null;
            return;
        }
        AnimationTarget prev = first;
        AnimationTarget cur = first != null ? prev.next : null;
        while (cur != null) {
            if (cur == this) {
                if (prev != null) {
                    prev.next = cur.next;
                }
                this.next = null;
                return;
            }
            AnimationTarget nxt = cur.next;
            prev = cur;
            cur = nxt;
        }
    }
}
