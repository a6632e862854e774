/*
 * Base RecyclerView adapter that keeps a mutable item list and an optional selection callback, and
 * hands each row's binding to its BaseViewHolder. The attached RecyclerView is captured in
 * onAttachedToRecyclerView and given to every holder at bind time, so binding before attachment
 * throws. setItems copies the new items into the existing list and then refreshes every row, while
 * release and finalize drop the callback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Context context;
    public BaseRecyclerView mRecyclerView;
    public List items;
    public kotlin.jvm.functions.Function2 selection;

    /**
     * context.getClass() acts as a null check: a null context throws NullPointerException before
     * any field depends on it.
     */
    public BaseRecyclerAdapter(final Context context) {
        this.items = new ArrayList();
        this.selection = null;
        context.getClass();
        this.context = context;
    }

    public BaseRecyclerAdapter(final Context context, final kotlin.jvm.functions.Function2 selection) {
        this.items = new ArrayList();
        context.getClass();
        this.context = context;
        this.selection = selection;
    }

    /**
     * Inflates with the parent for layout params but without attaching, because the RecyclerView
     * attaches rows itself.
     */
    public static View inflateItemView(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(n, viewGroup, false);
        inflate.getClass();
        return inflate;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The position doubles as the item ID, and positions past the end give -1; with 3 items,
     * getItemId(5) returns -1.
     */
    @Override
    public final long getItemId(final int n) {
        long n2;
        if (n < this.items.size()) {
            n2 = n;
        }
        else {
            n2 = -1L;
        }
        return n2;
    }

    /**
     * Throws UninitializedPropertyAccessException until a RecyclerView has been attached.
     */
    public final BaseRecyclerView getRecyclerView() {
        BaseRecyclerView mRecyclerView;
        if ((mRecyclerView = this.mRecyclerView) == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
            throw null;
        }
        return mRecyclerView;
    }

    @Override
    public final void finalize(){
        this.selection = null;
    }

    /**
     * The cast assumes a BaseRecyclerView; attaching to any other RecyclerView throws
     * ClassCastException.
     */
    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        this.mRecyclerView = (BaseRecyclerView)recyclerView;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder2, final int n) {
        this.bindItem(baseViewHolder2, n);
    }

    @Override
    public void onViewRecycled(final BaseViewHolder baseViewHolder2) {
        this.unbindItem(baseViewHolder2);
    }

    @Override
    public final void onViewAttachedToWindow(final BaseViewHolder baseViewHolder2) {
        (baseViewHolder2).onAttached();
    }

    public void release() {
        this.selection = null;
        System.gc();
    }

    /**
     * The holder receives the RecyclerView before bind, then the item at i with the selection
     * callback; i must be a valid index into items.
     */
    public void bindItem(final BaseViewHolder viewHolder, final int i) {
        viewHolder.setRecyclerView(this.getRecyclerView());
        viewHolder.bind(this.items.get(i), this.selection, i);
    }

    public void unbindItem(final BaseViewHolder baseViewHolder) {
        baseViewHolder.unbind();
    }

    /**
     * The input is copied before clearing, so passing the adapter's own list from getItems still
     * works; clearing it first would empty the source too.
     */
    public final void replaceItems(final List list) {
        final List copy = new ArrayList(list);
        this.items.clear();
        this.items.addAll(copy);
    }

    public final Object getItem(final int position) {
        return this.items.get(position);
    }

    /**
     * Returns the live backing list, so edits made through it send no change notification.
     */
    public final List getItems() {
        return this.items;
    }

    /**
     * Rebinds every visible row instead of notifying individual changes.
     */
    public final void setItems(final List list) {
        list.getClass();
        this.replaceItems(list);
        this.notifyDataSetChanged();
    }

    /** The mode the adapter's rows are shown in; each bind hands it to the row's holder. */
    public int displayMode;

    public final int getDisplayMode() {
        return this.displayMode;
    }
}
