package unnamed;

public final class ParentHostHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final BreachMonitoringAdapter parentHost;
    public final BreachBinding sourceInfo;

    public ParentHostHolder(BreachMonitoringAdapter breachMonitoringAdapter, BreachBinding breachBinding) {
        // breachBinding must be non-null, because its Z field is read before either field is
        // assigned.
        super(breachBinding.Z);
        this.parentHost = breachMonitoringAdapter;
        this.sourceInfo = breachBinding;
    }
}
