/*
 * Coordinate space for a lookahead layout node that hands most operations to the node's
 * coordinator. rootOffset is the difference between this space's position relative to the
 * lookahead root and the coordinator's position relative to the root's coordinator. Conversions
 * that go through the coordinator add this offset to their input or their output. K converts
 * positions between two spaces, using a common ancestor when there is one and the lookahead roots
 * otherwise.
 */
package unnamed;

public final class NodeCoordinates implements CoordinateSpace {
    public final LookaheadNode node;

    public NodeCoordinates(LookaheadNode lookaheadNode) {
        this.node = lookaheadNode;
    }

    @Override
    public final CoordinateSpace B() {
        if (!h()) {
            InlineErrors.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        androidx.compose.ui.node.k wrapper = ((androidx.compose.ui.node.k) this.node.coordinator.u0.L0.f).w0;
        // Returns null when there is no wrapper, or when the wrapper yields no lookahead node.
        if (wrapper != null) {
            LookaheadNode parentNode = wrapper.R0();
            if (parentNode != null) {
                return parentNode.coordinates;
            }
        }
        return null;
    }

    /**
     * Gives the same result as K for the same arguments.
     */
    @Override
    public final long H(CoordinateSpace coordinateSpace, long j) {
        long K = K(coordinateSpace, j);
        return K;
    }

    @Override
    public final long I(long j) {
        return OffsetMath.plus(this.node.coordinator.I(j), rootOffset());
    }

    @Override
    public final long K(CoordinateSpace coordinateSpace, long j) {
        // For another NodeCoordinates, lookahead positions are used; any other target is reached
        // through this node's lookahead root.
        boolean z = coordinateSpace instanceof NodeCoordinates;
        LookaheadNode current = this.node;
        if (z) {
            LookaheadNode otherNode = ((NodeCoordinates) coordinateSpace).node;
            androidx.compose.ui.node.k otherCoordinator = otherNode.coordinator;
            otherCoordinator.c1();
            // With a shared ancestor, the result is the other node's position in it, plus the
            // rounded input, minus this node's position in it.
            LookaheadNode common = current.coordinator.P0(otherCoordinator).R0();
            if (common != null) {
                long delta = PackedIntOffset.minus(PackedIntOffset.plus(otherNode.positionIn(common, false), OffsetRounding.round(j)), current.positionIn(common, false));
                // Converts the packed integer offset into a packed float offset
                return (long) Float.floatToRawIntBits((int) (delta >> 32)) << 32
                        | Float.floatToRawIntBits((int) (delta & 0xffffffffL)) & 0xffffffffL;
            }
            // Without a shared ancestor, each node's offset is measured to its own lookahead root,
            // plus that root's position. The difference is converted to float, and the roots'
            // wrappers convert the rest.
            LookaheadNode otherRoot = LookaheadRoots.rootOf(otherNode);
            long fromOther = PackedIntOffset.plus(PackedIntOffset.plus(otherNode.positionIn(otherRoot, false), otherRoot.position), OffsetRounding.round(j));
            LookaheadNode root = LookaheadRoots.rootOf(current);
            long delta = PackedIntOffset.minus(fromOther, PackedIntOffset.plus(current.positionIn(root, false), root.position));
            // Each half of the integer offset becomes the bit pattern of the same value as a
            // float; for example, x 5 becomes 5.0f.
            long x = Float.floatToRawIntBits((int) (delta >> 32));
            long packed = Float.floatToRawIntBits((int) (delta & 0xffffffffL)) & 0xffffffffL | x << 32;
            androidx.compose.ui.node.k rootWrapper = root.coordinator.w0;
            rootWrapper.getClass();
            androidx.compose.ui.node.k otherRootWrapper = otherRoot.coordinator.w0;
            otherRootWrapper.getClass();
            return rootWrapper.K(otherRootWrapper, packed);
        }
        // The point is first expressed against this node's lookahead root by calling K on the
        // root's coordinates, and then the root's position is subtracted.
        LookaheadNode root = LookaheadRoots.rootOf(current);
        androidx.compose.ui.node.k rootCoordinator = root.coordinator;
        long local = K(root.coordinates, j);
        long position = root.position;
        long x = Float.floatToRawIntBits((int) (position >> 32));
        long relative = OffsetMath.minus(local, 0xffffffffL & Float.floatToRawIntBits((int) (position & 0xffffffffL)) | x << 32);
        if (!rootCoordinator.T0().t0) {
            InlineErrors.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // The root's wrapper, or the root coordinator itself when there is no wrapper, then maps
        // the origin into the target space, and that result is added.
        rootCoordinator.c1();
        androidx.compose.ui.node.k wrapper = rootCoordinator.w0;
        return OffsetMath.plus(relative, (wrapper != null ? wrapper : rootCoordinator).K(coordinateSpace, 0L));
    }

    @Override
    public final BoundsRect L(CoordinateSpace coordinateSpace, boolean z) {
        return this.node.coordinator.L(coordinateSpace, z);
    }

    @Override
    public final long P(long j) {
        return this.node.coordinator.P(OffsetMath.plus(j, rootOffset()));
    }

    public final long rootOffset() {
        LookaheadNode lookaheadNode = this.node;
        LookaheadNode root = LookaheadRoots.rootOf(lookaheadNode);
        return OffsetMath.minus(K(root.coordinates, 0L), lookaheadNode.coordinator.K(root.coordinator, 0L));
    }

    @Override
    public final long c(long j) {
        return this.node.coordinator.c(OffsetMath.plus(j, rootOffset()));
    }

    @Override
    public final boolean h() {
        return this.node.coordinator.T0().t0;
    }

    @Override
    public final void j(float[] fArr) {
        this.node.coordinator.j(fArr);
    }

    @Override
    public final void k(CoordinateSpace coordinateSpace, float[] fArr) {
        this.node.coordinator.k(coordinateSpace, fArr);
    }

    @Override
    public final long l() {
        PlaceableBase placeable = this.node;
        // Packs width into the high 32 bits and height into the low 32; for example, 10 by 20
        // gives (10 << 32) | 20.
        return (long) placeable.width << 32 | placeable.height & 0xffffffffL;
    }

    @Override
    public final long p(long j) {
        return this.node.coordinator.p(OffsetMath.plus(j, rootOffset()));
    }

    @Override
    public final long w(long j) {
        return OffsetMath.plus(this.node.coordinator.w(j), rootOffset());
    }
}
