package unnamed;

public final class DispatchingFunction2 implements Callback4 {
    public final int variant;
    public final Callback4 function;

    public DispatchingFunction2(int i, Callback4 callback4) {
        this.variant = i;
        this.function = callback4;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Callback4 callback4 = this.function;
        switch (i) {
            case 0:
                androidx.compose.runtime.snapshots.a aVar = (androidx.compose.runtime.snapshots.a) obj;
                AbstractSnapshot abstractSnapshot = (AbstractSnapshot) this.function.invoke(aVar);
                synchronized (SnapshotRegistry.lock) {
                    SnapshotRegistry.openSnapshots = SnapshotRegistry.openSnapshots.add(abstractSnapshot.getId());
                }
                return abstractSnapshot;
            default:
                Long l = (Long) obj;
                return callback4.invoke(l);
        }
    }
}
