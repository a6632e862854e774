package unnamed;

public abstract class AlignedSizeDelegate {
    public int height;
    public long position = 0;
    public int width;
    public long constraints = q95.a;
    public long offset = 0;

    public abstract void placeAt(long position, float zIndex, kotlin.jvm.functions.Function1 layerBlock);

    public int getLowPart() {
        return (int) (position & 0xFFFFFFFFL);
    }

    public int getHighPart() {
        return (int) (position >> 32);
    }

    // Clamps the packed size into the constraints and stores the centring offset as a packed pair
    public final void updateMeasurements() {
        width = kotlin.ranges.RangesKt.coerceIn((int) (position >> 32), r71.j(constraints), r71.h(constraints));
        height = kotlin.ranges.RangesKt.coerceIn((int) (position & 0xFFFFFFFFL), r71.i(constraints), r71.g(constraints));
        offset = (long) ((width - (int) (position >> 32)) / 2) << 32 | (((height - (int) (position & 0xFFFFFFFFL)) / 2) & 0xFFFFFFFFL);
    }

    public final void setPosition(long position) {
        if (!dn3.a(this.position, position)) {
            this.position = position;
            updateMeasurements();
        }
    }

    public final void setConstraints(long constraints) {
        if (!r71.b(this.constraints, constraints)) {
            this.constraints = constraints;
            updateMeasurements();
        }
    }

    public Object getParentData() {
        return null;
    }
}
