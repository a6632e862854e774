package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the file grid: the header (view type 3) and separator (view type 4) rows of the
 * list adapter take the whole row, every file or "create new" cell one column.
 */
public final class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    private final BaseListAdapter adapter;
    private final GridLayoutManager layoutManager;

    public SpanSizeProvider(BaseListAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        return viewType == 3 || viewType == 4 ? layoutManager.getSpanCount() : 1;
    }
}
