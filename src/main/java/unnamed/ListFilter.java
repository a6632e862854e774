package unnamed;

import android.widget.Filter;

import java.util.List;

public final class ListFilter extends Filter {
    public final int mode;
    public final List items;

    public ListFilter(int mode, List items) {
        this.mode = mode;
        this.items = items;
    }

    private final void publishForFirstMode(CharSequence constraint, Filter.FilterResults results) {}

    private final void publishForOtherModes(CharSequence constraint, Filter.FilterResults results) {}

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        int mode = this.mode;
        List items = this.items;
        switch (mode) {
            case 0:
                FilterResults filterResults = new FilterResults();
                filterResults.values = items;
                filterResults.count = items.size();
                return filterResults;
            default:
                FilterResults filterResults2 = new FilterResults();
                filterResults2.values = items;
                filterResults2.count = items.size();
                return filterResults2;
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        int mode = this.mode;
    }
}
