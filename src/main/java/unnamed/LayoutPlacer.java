package unnamed;

public final class LayoutPlacer implements Callback4 {
    public final DirectionalPaddingNode node;
    public final int width;
    public final AlignedSizeDelegate placeable;
    public final int height;
    public final MeasureContext density;

    public LayoutPlacer(DirectionalPaddingNode directionalPaddingNode, int n, AlignedSizeDelegate alignedSizeDelegate, int n2, MeasureContext measureContext) {
        this.node = directionalPaddingNode;
        this.width = n;
        this.placeable = alignedSizeDelegate;
        this.height = n2;
        this.density = measureContext;
    }

    @Override
    public final Object invoke(Object object) {
        androidx.compose.ui.layout.h scope = (androidx.compose.ui.layout.h) object;
        Callback2 alignment = this.node.alignment;
        AlignedSizeDelegate placeable = this.placeable;
        int placeableWidth = placeable.width;
        int n = this.width - placeableWidth;
        int placeableHeight = placeable.height;
        // remaining space packed as x in the high and y in the low 32 bits
        long l = (long) n << 32 | this.height - placeableHeight & 0xFFFFFFFFL;
        androidx.compose.ui.layout.h.h(scope, placeable,
                ((IntOffsetResult) alignment.invoke(new IntOffsetHolder(l), this.density.getLayoutDirection())).packed);
        return kotlin.Unit.INSTANCE;
    }
}
