/*
 * Queries over nodes of type d from androidx.compose.ui.focus. getActiveFocusNode asks the owner's
 * focus owner for a node and keeps it only if it is attached. getFocusStateOrInactive resolves the
 * node against its attached root coordinates. findFocusedChild searches descendants depth-first
 * with an explicit stack, and isLaidOut requires two checks on the node's layout node. Each
 * returns null, OffsetPair.ZERO or false as soon as a node, coordinator or root is missing or
 * detached.
 */
package unnamed;

public abstract class FocusUtils {
    public static final androidx.compose.ui.focus.d getActiveFocusNode(androidx.compose.ui.focus.d root) {
        androidx.compose.ui.focus.d activeNode = ((androidx.compose.ui.focus.c) ((androidx.compose.ui.platform.c) NodeTraversal.requireOwner(root))
                .getFocusOwner()).g();
        // A node the focus owner still reports but that is already detached is treated as no node.
        if (activeNode != null && activeNode.isAttached) {
            return activeNode;
        }
        return null;
    }

    /**
     * Returns OffsetPair.ZERO for a detached node, a missing coordinator or a detached root; only
     * when all three are present is N0 called with the root coordinates.
     */
    public static final OffsetPair getFocusStateOrInactive(androidx.compose.ui.focus.d focusNode) {
        if (focusNode.isAttached) {
            androidx.compose.ui.node.k coordinator = focusNode.coordinator;
            if (coordinator != null) {
                Coordinates rootCoordinates = CoordinatesUtils.findRoot(coordinator);
                if (!rootCoordinates.isAttached()) {
                    rootCoordinates = null;
                }
                if (rootCoordinates != null) {
                    return focusNode.N0(rootCoordinates);
                }
            }
        }
        return OffsetPair.ZERO;
    }

    // Visits the child modifier nodes looking for an attached focus target that holds focus
    public static final androidx.compose.ui.focus.d findFocusedChild(androidx.compose.ui.focus.d focusNode) {
        boolean attached = focusNode.node.isAttached;
        if (attached) {
            if (!attached) {
                ThrowHelpers.throwIllegalState("visitChildren called on an unattached node");
            }
            // An explicit stack with initial capacity 16 stands in for recursion.
            ObjectArrayBuffer stack = new ObjectArrayBuffer(new ModifierNodeBase[16]);
            ModifierNodeBase node = focusNode.node;
            // Starts from the node's direct child when it has one; otherwise the node's children
            // are pushed through NodeTraversal.
            ModifierNodeBase child = node.child;
            if (child == null) {
                NodeTraversal.addChildren(stack, node);
            } else {
                stack.add(child);
            }
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return null;
                }
                // Popping from the end makes the search last-in first-out, that is, depth-first.
                size--;
                ModifierNodeBase current = (ModifierNodeBase) stack.removeAt(size);
                // 0x400 is the kind bit being searched for; when no node in this chain carries it,
                // the search moves on to the node's children.
                if ((current.aggregateChildKindSet & 0x400) == 0) {
                    NodeTraversal.addChildren(stack, current);
                    continue;
                }
                // Walks down the chain to the first node whose own kind set has the bit.
                for (; current != null; current = current.child) {
                    if ((current.kindSet & 0x400) != 0) {
                        ObjectArrayBuffer branches = null;
                        while (current != null) {
                            if (current instanceof androidx.compose.ui.focus.d) {
                                androidx.compose.ui.focus.d target = (androidx.compose.ui.focus.d) current;
                                if (target.node.isAttached) {
                                    int ordinal = target.P0().ordinal();
                                    // Ordinals 0 to 2 return this node at once, ordinal 3 moves on
                                    // to the next candidate, and any other ordinal throws.
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return target;
                                    }
                                    if (ordinal != 3) {
                                        BranchErrors.throwNoBranchMatched();
                                        return null;
                                    }
                                }
                            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNodeBase) {
                                // A delegating node is searched through its delegate chain: with
                                // exactly one matching delegate the loop continues on it directly,
                                // and with several of them all are pushed onto branches and popped
                                // one by one.
                                ModifierNodeBase delegate = ((DelegatingNodeBase) current).delegate;
                                int matches = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        // Example: delegates A, B and C where A and C match. A
                                        // becomes current; at C, A and C both go to branches and
                                        // current is cleared, so matches ends at 2.
                                        if (++matches == 1) {
                                            current = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new ObjectArrayBuffer(new ModifierNodeBase[16]);
                                            }
                                            if (current != null) {
                                                branches.add(current);
                                                current = null;
                                            }
                                            branches.add(delegate);
                                        }
                                    }
                                }
                                if (matches == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending branch, or null when none is left, which ends
                            // this chain.
                            current = NodeTraversal.popOrNull(branches);
                        }
                        // Only the first matching node of a chain is examined; the nodes after it
                        // in the same chain are not searched.
                        break;
                    }
                }
            }
        }
        // A detached node yields no child at all.
        return null;
    }

    /**
     * True only when the coordinator's layout node passes both I() and H(); a missing coordinator
     * or layout node, on either read, gives false.
     */
    public static final boolean isLaidOut(androidx.compose.ui.focus.d focusNode) {
        androidx.compose.ui.node.k coordinator = focusNode.coordinator;
        if (coordinator != null) {
            androidx.compose.ui.node.g layoutNode = coordinator.u0;
            if (layoutNode != null && layoutNode.I()) {
                androidx.compose.ui.node.k currentCoordinator = focusNode.coordinator;
                if (currentCoordinator != null) {
                    androidx.compose.ui.node.g currentLayoutNode = currentCoordinator.u0;
                    if (currentLayoutNode != null && currentLayoutNode.H()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
