/*
 * Walks the modifier nodes registered with a requester and, for each one, searches its subtree for
 * a node of type d whose R0(7) call returns true. Default and Cancel are shared sentinels that
 * visitChildren rejects through throwIllegalState, and Fallback is a third shared instance. The
 * search for each registered node is depth-first on an explicit stack and looks only at nodes
 * whose kind bits include 0x400, unwrapping delegating nodes to reach their delegates. An empty
 * registry prints a warning instead of searching.
 */
package unnamed;

public final class FocusRequester {
    public static final FocusRequester Cancel;
    public static final FocusRequester Default;
    public static final FocusRequester Fallback;
    /**
     * Nodes registered with this requester, starting at capacity 16; traversal casts each entry to
     * ModifierNode.
     */
    public final ObjectArrayBuffer children;
    
    static {
        Default = new FocusRequester();
        Cancel = new FocusRequester();
        Fallback = new FocusRequester();
    }
    
    public FocusRequester() {
        this.children = new ObjectArrayBuffer(new SettingsSource[16]);
    }
    
    public static void visitChildren(final FocusRequester focusRequester) {
        // Default and Cancel both end in the same throwIllegalState message, so a caller has to
        // test for the sentinels before calling.
        if (focusRequester != FocusRequester.Default) {
            if (focusRequester != FocusRequester.Cancel) {
                final ObjectArrayBuffer children = focusRequester.children;
                final int size = children.size;
                // With nothing registered there is nothing to search, so a warning is printed and
                // the method returns without error.
                if (size == 0) {
                    System.out.println((Object)"FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                    return;
                }
                final Object[] content = children.content;
                for (int i = 0; i < size; ++i) {
                    final SettingsSource settingsSource = (SettingsSource)content[i];
                    // Every registered node has to be attached; a detached one is passed to
                    // throwIllegalState before its subtree is walked.
                    if (!((ModifierNode)settingsSource).node.isAttached) {
                        ThrowHelpers.throwIllegalState("visitChildren called on an unattached node");
                    }
                    // Each registered node gets a fresh stack: its direct child seeds it, and a
                    // node with no child has its children pushed through pushChildren instead.
                    final ObjectArrayBuffer objectArrayBuffer = new ObjectArrayBuffer(new ModifierNode[16]);
                    final ModifierNode node = ((ModifierNode)settingsSource).node;
                    final ModifierNode child = node.child;
                    if (child == null) {
                        NodeTraversal.pushChildren(objectArrayBuffer, node);
                    } else {
                        objectArrayBuffer.add(child);
                    }
                    // depth-first search for the first focus target that accepts the request
                    search: while (true) {
                        int last = objectArrayBuffer.size;
                        if (last == 0) {
                            break;
                        }
                        last--;
                        ModifierNode modifierNode = (ModifierNode)objectArrayBuffer.removeAt(last);
                        // When the popped node's aggregateChildKindSet lacks bit 0x400, its
                        // children are pushed and popping goes on; otherwise its own child chain
                        // is scanned.
                        if ((modifierNode.aggregateChildKindSet & 0x400) == 0) {
                            NodeTraversal.pushChildren(objectArrayBuffer, modifierNode);
                            continue;
                        }
                        // Moves down the child chain to the first node whose own kindSet has
                        // 0x400; only that node and its delegates are examined before the break
                        // below returns to popping the stack.
                        for (; modifierNode != null; modifierNode = modifierNode.child) {
                            if ((modifierNode.kindSet & 0x400) != 0) {
                                ObjectArrayBuffer mutableVector = null;
                                while (modifierNode != null) {
                                    if (modifierNode instanceof androidx.compose.ui.focus.d) {
                                        if (((androidx.compose.ui.focus.d)modifierNode).R0(7)) {
                                            // This labelled break ends the search for the current
                                            // registered node only; the outer for loop then moves
                                            // to the next registered node.
                                            break search;
                                        }
                                    } else if ((modifierNode.kindSet & 0x400) != 0 && modifierNode instanceof DelegatingModifierNode) {
                                        ModifierNode delegate = ((DelegatingModifierNode)modifierNode).delegate;
                                        int n = 0;
                                        for (; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kindSet & 0x400) != 0) {
                                                if (++n == 1) {
                                                    modifierNode = delegate;
                                                } else {
                                                    if (mutableVector == null) {
                                                        mutableVector = new ObjectArrayBuffer(new ModifierNode[16]);
                                                    }
                                                    if (modifierNode != null) {
                                                        mutableVector.add(modifierNode);
                                                        modifierNode = null;
                                                    }
                                                    mutableVector.add(delegate);
                                                }
                                            }
                                        }
                                        // Exactly one matching delegate means the loop restarts on
                                        // that delegate; zero or several fall through to pop.
                                        if (n == 1) {
                                            continue;
                                        }
                                    }
                                    // pop supplies the next queued delegate from mutableVector,
                                    // which is still null when no delegate was queued.
                                    modifierNode = NodeTraversal.pop(mutableVector);
                                }
                                break;
                            }
                        }
                    }
                }
                return;
            }
            ThrowHelpers2.throwIllegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
            return;
        }
        ThrowHelpers2.throwIllegalState("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
    }
}
