package unnamed;

public final class OffsetPathAdapter extends FileIntentFactory {
    public final ArcShape delegatePath;
    public final float offsetY;

    public OffsetPathAdapter(final ArcShape delegatePath, final float offsetY) {
        super(0);
        this.delegatePath = delegatePath;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean forceIntersection() {
        return true;
    }

    @Override
    public final void buildPath(final float length, final float center, final float interpolation, final PathSink path) {
        this.delegatePath.buildPath(length, center - this.offsetY, interpolation, path);
    }
}
