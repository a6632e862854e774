package unnamed;

public final class MeasurementFlagsProvider implements Provider2 {
    public static final MeasurementFlagsProvider INSTANCE;
    public final Provider2 supplier =
            com.google.common.base.a.f(
                    new MeasurementFlags2());

    @Override
    public final Object get() {
        return (MeasurementFlags2) supplier.get();
    }

    static {
        MeasurementFlagsProvider instance = new MeasurementFlagsProvider();
        INSTANCE = instance;
    }
}
