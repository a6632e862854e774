package unnamed;

public final class PointerInputCallback implements Callback4 {

    public final int mode;
    public final PointerInputReceiver dispatcher;

    public PointerInputCallback(PointerInputReceiver pointerInputReceiver, int i) {
        this.mode = i;
        this.dispatcher = pointerInputReceiver;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final int mode = this.mode;
        final PointerInputReceiver dispatcher = this.dispatcher;

        switch (mode) {
            case 0:
                Offset offset = (Offset) p1;
                dispatcher.e(offset.packedValue, AppDownloadContextStore.n0);
                return unit;
            case 1:
                dispatcher.d(CollisionUtils.getDistance((PointerInputChange2) p1, false));
                ((PointerInputChange2) p1).consume();
                return unit;
            default:
                dispatcher.d(CollisionUtils.getDistance((PointerInputChange2) p1, false));
                ((PointerInputChange2) p1).consume();
                return unit;
        }
    }
}
