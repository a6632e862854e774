/*
 * A mutable pair of doubles drawn from a shared InstancePool that is created with 64 and a
 * prototype instance. obtain takes an instance from the pool and overwrites x and y, so callers
 * must not rely on earlier values.
 */
package unnamed;

public final class PointD extends PoolableObject {
    public static final InstancePool POOL;
    public double x = 0.0;
    public double y = 0.0;

    static {
        POOL = InstancePool.create(64, new PointD());
    }

    public static PointD obtain(double x, double y) {
        PointD instance = (PointD) POOL.acquire();

        instance.x = x;
        instance.y = y;

        return instance;
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }

    @Override
    public final PoolableObject instantiate() {
        // Returns a fresh point whose coordinates are zero.
        return new PointD();
    }

    static {
        // Static blocks run in source order, so POOL already exists by this point.
        POOL.replenishPercentage = 0.5F;
    }
}
