package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter whose rows are BaseViewHolder2 holders (StartPageAdapter, TotpLoginAdapter,
 * BreachMonitoringAdapter ...); each subclass keeps its own items.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    public BaseListAdapter() {
        super();
    }
}
