package unnamed;

public final class LayoutSlot {

    public final int index;

    public final float weight;

    public float startOffset;
    public float endOffset;

    public boolean placed;

    public Float lastSize;

    public LayoutSlot(int index, float weight) {
        this.index = index;
        this.weight = weight;
    }
}
