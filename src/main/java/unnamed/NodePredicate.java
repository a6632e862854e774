/*
 * Node test chosen by kind. Kind 0 matches any fill that is not a container holding nodes, kind 1
 * matches fills with no parent, and other kinds match nothing.
 */
package unnamed;

public final class NodePredicate implements NodeMatcher {
    public final int kind;

    public NodePredicate(int i) {
        kind = i;
    }

    @Override
    public final boolean matches(BaseFill fill) {
        boolean z = true;
        switch (kind) {
            case 0:
                // A fill that is not a container also counts as empty. Only a container whose node
                // list is non-empty is rejected.
                if (fill instanceof SvgNodeContainer && ((SvgNodeContainer) fill).getNodes().size() != 0) {
                    z = false;
                }
                return z;
            case 1:
                if (fill.parent != null) {
                    z = false;
                }
                return z;
            default:
                return false;
        }
    }

    public final String toString() {
        switch (this.kind) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }
}
