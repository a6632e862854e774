/*
 * Two-mode supplier bound to a TaskCallback owner. Kind 0 returns a lazy value from LazyFactory
 * that wraps a kind-1 supplier for the same owner. Any other kind returns the owner
 * legacyManager's enrolled face IDs, or null when that manager is null.
 */
package unnamed;

public final class LazyValueSupplier2 implements Callback0 {
    public final int kind;
    public final TaskCallback owner;

    public LazyValueSupplier2(TaskCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                LazyValueSupplier2 faceIdSupplier = new LazyValueSupplier2(this.owner, 1);
                return LazyFactory.create(new SupplierAdapter(1, faceIdSupplier), new SwitchingFunction2(14));
            }
            default: {
                HihonorFaceV1Impl legacyManager2 = this.owner.legacyManager;
                return legacyManager2 != null ? legacyManager2.getEnrolledFaceIds() : null;
            }
        }
    }
}
