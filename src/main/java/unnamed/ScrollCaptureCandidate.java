package unnamed;

public final class ScrollCaptureCandidate {

    public final androidx.compose.ui.semantics.c node;
    public final int depth;
    public final zm3 viewportBoundsInWindow;
    public final androidx.compose.ui.node.k coordinates;

    public ScrollCaptureCandidate(androidx.compose.ui.semantics.c node, int depth, zm3 viewportBoundsInWindow, androidx.compose.ui.node.k coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ')';
    }
}
