/*
 * RecyclerView adapter that shows a list of string items. A shared factory creates the holders,
 * and each holder is bound according to its type. A long click on a row starts a drag when a drag
 * helper has been set.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolderCompact;

import java.util.ArrayList;

public final class RoboFormListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LifecycleCoroutineScope viewMode;
    public final JSRoboFormEngine engine;
    public final FlashQuirkState selection;
    /**
     * Left null until assigned from outside; while it is null, long clicks don't start a drag.
     */
    public ItemDragHelper touchHelper;
    /**
     * Starts empty, so getItemCount is 0 until items are added.
     */
    public final ArrayList<String> items;

    /**
     * Calling getClass rejects a null context or engine; the scope is stored without a check.
     */
    public RoboFormListAdapter(Context context, boolean z, LifecycleCoroutineScope lifecycleCoroutineScope, JSRoboFormEngine jSRoboFormEngine) {
        context.getClass();
        jSRoboFormEngine.getClass();
        this.context = context;
        this.viewMode = lifecycleCoroutineScope;
        this.engine = jSRoboFormEngine;
        // Built with the boolean z and false. onCreateViewHolder reads its flashStopPending value.
        this.selection = new FlashQuirkState(z, false);
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder2, int i) {
        // Each holder type gets the item at position i, a null second argument and i. A holder of
        // any other type is left unbound but still gets the long-click listener.
        if (baseViewHolder2 instanceof GridViewHolder) {
            ((GridViewHolder) baseViewHolder2).bindPath(this.items.get(i), null, i);
        } else if (baseViewHolder2 instanceof TabletViewHolder) {
            ((TabletViewHolder) baseViewHolder2).bindItem(this.items.get(i), null, i);
        } else if (baseViewHolder2 instanceof TabletViewHolderCompact) {
            ((TabletViewHolderCompact) baseViewHolder2).bindItem(this.items.get(i), null, i);
        }
        // Reattached on every bind because holders are recycled across positions.
        // A long click starts dragging the row (ItemTouchHelper.startDrag checks that dragging is
        // enabled for it and that it belongs to the helper's list).
        baseViewHolder2.itemView.setOnLongClickListener(v -> {
            ItemDragHelper helper = this.touchHelper;
            if (helper != null) {
                helper.startDrag(baseViewHolder2);
            }
            // The click is consumed even when no drag helper is set.
            return true;
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is ignored: every holder comes from the same factory call, with
        // flashStopPending from the selection state and the fixed value 1.
        return ViewHolderFactory.createViewHolder(this.context, viewGroup, this.selection.flashStopPending, 1, this.viewMode, this.engine);
    }
}
