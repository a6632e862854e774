package unnamed;

public final class WindowedRangeState implements ValueSource {
    public final wn4 range;
    public int position;

    public WindowedRangeState(int i) {
        // Snap to a 30-step grid and pad the window on both sides
        int start = (i / 30) * 30;
        // Example: i=75 gives start 60 and a range of 0 to 190; i=200 gives 80 to 310.
        this.range = androidx.compose.runtime.f.g(ClampUtils.rangeOf(Math.max(start - 100, 0), start + 130), AppUtils.TYPE_6);
        this.position = i;
    }

    @Override // unnamed.ValueSource
    public final Object getValue() {
        return (IntSpan) ((StateHolder) this.range).getValue();
    }
}
