package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holder of a BaseRecyclerAdapter row: the adapter hands it its recycler view, binds an item with
 * the selection callback and position, and unbinds it when the row is recycled.
 */
public abstract class BaseViewHolder extends BaseViewHolder2 {
    public final Context context;
    public BaseRecyclerView recyclerView;

    public BaseViewHolder(View itemView) {
        this(itemView.getContext(), itemView);
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void setRecyclerView(BaseRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * A click on the row hands the item and its position to the selection callback, when there is
     * one.
     */
    public void bind(Object item, Function2<Object, Object, Unit> selection, int position) {
        if (selection != null) {
            itemView.setOnClickListener(v -> selection.invoke(item, position));
        }
    }

    /** The name most holders and adapters bind a row under: the same job as bind. */
    public void bindItem(Object item, Function2 selection, int position) {
        bind(item, selection, position);
    }

    public void unbind() {
    }

    public void onAttached() {
    }

    /** Whether the row's value can be edited in place; adapters set it after each bind. */
    public boolean editable;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** The adapter's display mode, set before each bind. */
    public int displayMode;

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
