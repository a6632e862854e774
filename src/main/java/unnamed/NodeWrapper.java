package unnamed;

final class NodeWrapper extends dl4 {
    public final Callback4 target;

    public NodeWrapper(Callback4 target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NodeWrapper)) return false;
        Callback4 thisTarget = this.target;
        Callback4 otherTarget = ((NodeWrapper) other).target;
        return thisTarget == otherTarget;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public final ModifierNode i() {
        FocusStateHolder node = new FocusStateHolder();
        node.onFocusChanged = this.target;
        return node;
    }

    @Override
    public final void j(ModifierNode node_) {
        ((FocusStateHolder) node_).onFocusChanged = this.target;
    }
}
