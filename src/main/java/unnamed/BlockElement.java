/*
 * Modifier element that wraps a callback turning the node's input into insets. i builds a node
 * holding the callback, and j updates an existing node when the callback reference changes. If
 * that node already has input, the new callback runs at once, and the node is invalidated only
 * when the computed insets differ.
 */
package unnamed;

final class BlockElement extends dl4 {
    public final Callback4 block;

    public BlockElement(final Callback4 block) {
        this.block = block;
    }

    @Override
    public final boolean equals(final Object o) {
        // The callback is compared by reference, so distinct but equivalent callbacks count as a
        // change.
        return this == o || (o instanceof BlockElement && this.block == ((BlockElement)o).block);
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public final zk4 i() {
        final BlockModifierNode blockModifierNode = new BlockModifierNode(EmptyInsets.INSTANCE);
        blockModifierNode.block = this.block;
        return blockModifierNode;
    }

    /**
     * An identical callback skips all work; otherwise the new callback is stored even when no
     * input exists yet.
     */
    @Override
    public final void j(final zk4 modifierNode) {
        final BlockModifierNode blockModifierNode = (BlockModifierNode)modifierNode;
        final Callback4 block = blockModifierNode.block;
        final Callback4 block2 = this.block;
        if (block != block2) {
            blockModifierNode.block = block2;
            if (blockModifierNode.input != null) {
                final InsetsProvider compute = (InsetsProvider) block2.invoke(blockModifierNode.input);
                if (!kotlin.jvm.internal.Intrinsics.areEqual(compute, blockModifierNode.insets)) {
                    blockModifierNode.insets = compute;
                    blockModifierNode.invalidateInsets();
                }
            }
        }
    }
}
