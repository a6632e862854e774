/*
 * Abstract data-binding base that hands the root view and binding component to its parent with a
 * fixed 0, and keeps the BaseRecyclerView it belongs to for subclasses.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public abstract class BaseRecyclerViewHolder extends ViewDataBinding2 {
    public static final int VIEW_TYPE;
    public final BaseRecyclerView recyclerView;

    public BaseRecyclerViewHolder(DataBindingComponent component, View rootView,
                                  BaseRecyclerView recyclerView) {
        super(0, rootView, component);
        this.recyclerView = recyclerView;
    }

    static {
        VIEW_TYPE = 0;
    }
}
