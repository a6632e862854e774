package unnamed;

public final class ParentHostHolder extends BaseViewHolder2 {
    public final BreachMonitoringAdapter parentHost;
    public final BreachBinding binding;

    public ParentHostHolder(BreachMonitoringAdapter breachMonitoringAdapter, BreachBinding breachBinding) {
        // breachBinding must be non-null, because its root is read before either field is
        // assigned.
        super(breachBinding.getRoot());
        this.parentHost = breachMonitoringAdapter;
        this.binding = breachBinding;
    }
}
