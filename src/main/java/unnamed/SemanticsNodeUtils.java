package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;

public abstract class SemanticsNodeUtils {
    public static final Object SENTINEL = new Object();

    public static final SemanticsNode getSemanticsNode(LayoutNode layoutNode, boolean merged) {
        zk4 node = (zk4) layoutNode.L0.h;
        zk4 found = null;
        // Walks the node chain and its delegates for the first semantics node
        if ((node.Y & 8) != 0) {
            search:
            for (; node != null; node = node.l0) {
                if ((node.X & 8) != 0) {
                    zk4 current = node;
                    ao4 stack = null;
                    while (current != null) {
                        if (current instanceof hg6) {
                            found = current;
                            break search;
                        }
                        if ((current.X & 8) != 0 && current instanceof as1) {
                            zk4 child = ((as1) current).v0;
                            int count = 0;
                            for (; child != null; child = child.l0) {
                                if ((child.X & 8) != 0) {
                                    if (++count == 1) {
                                        current = child;
                                    } else {
                                        if (stack == null) {
                                            stack = new ao4(new zk4[16]);
                                        }
                                        if (current != null) {
                                            stack.b(current);
                                            current = null;
                                        }
                                        stack.b(child);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = oaa.b(stack);
                    }
                }
                if ((node.Y & 8) == 0) {
                    break;
                }
            }
        }
        zk4 node2 = found.b_2;
        fg6 x = layoutNode.x();
        if (x == null) {
            x = new fg6();
        }
        return new SemanticsNode(node2, merged, layoutNode, x);
    }
}
