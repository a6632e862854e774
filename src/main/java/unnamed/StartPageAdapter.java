/*
 * RecyclerView adapter for the start page, backed by a list of FileNavigatorItemRef.
 * getItemViewType maps each item to one of five view types. onCreateViewHolder inflates the
 * data-binding layout that matches the view type, and onBindViewHolder gives each holder what it
 * needs. The feature holder gets the feature listener and feature set. File holders get a path,
 * its checked state and wrapped listener callbacks. The create-new holders get a callback built
 * from createItemListener. On recycle, only BaseViewHolder instances are unbound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.features.FeatureController;
import com.evvitia.roboform.features.listener.FeatureItemClickListener;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder;
import com.evvitia.roboform.main.mvp.FileNavigatorItemRef;
import com.evvitia.roboform.main.ui.FileItemListener;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

/**
 * Start page adapter. The view type depends on the item type's ordinal and on layoutMode.isTablet,
 * which picks tablet or grid layouts.
 */
public final class StartPageAdapter extends BaseListAdapter {

    public final Context context;
    public final JSRoboFormEngine engine;
    public final FeatureController featureSet;
    public final LifecycleCoroutineScope coroutineScope;
    /**
     * Called with a file path on every file bind; its result is cast to Boolean.
     */
    public final Callback4 checkedState;
    public final FeatureItemClickListener fileActions;
    public final FileItemListener itemClickListener;
    public final FileItemPositionListener itemLongClickListener;
    public final FileItemListener itemOptionsListener;
    public final FileItemPositionListener createItemListener;
    public final StartPageLayoutMode layoutMode;
    /**
     * Starts as Kotlin's EmptyList and is not final, so it can be replaced wholesale. Item counts,
     * view types and binds all read it by position.
     */
    public List items;
    public final ObservableLiveData itemsFlow;
    /**
     * This is the same object as itemsFlow, not a separate copy; both names reach one
     * ObservableLiveData.
     */
    public final ObservableLiveData itemsFlowReadOnly;

    /**
     * Every listener is stored as given. Of the constructor arguments, only createItemListener is
     * checked for null, and that happens in createCallback. Other null listeners would fail only
     * when their callback fires.
     */
    public StartPageAdapter(Context context, JSRoboFormEngine engine, boolean isTablet, FeatureController featureSet, LifecycleCoroutineScope coroutineScope, Callback4 checkedState, FeatureItemClickListener fileActions, FileItemListener itemClickListener, FileItemPositionListener itemLongClickListener, FileItemListener itemOptionsListener, FileItemPositionListener createItemListener) {
        super();
        this.context = context;
        this.engine = engine;
        this.featureSet = featureSet;
        this.coroutineScope = coroutineScope;
        this.checkedState = checkedState;
        this.fileActions = fileActions;
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        this.itemOptionsListener = itemOptionsListener;
        this.createItemListener = createItemListener;
        // Fixed at construction, so one adapter instance always uses the same kind of layout.
        this.layoutMode = new StartPageLayoutMode(isTablet);
        this.items = EmptyList.INSTANCE;
        this.itemsFlow = new ObservableLiveData();
        this.itemsFlowReadOnly = this.itemsFlow;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // 2: feature list, 3/4: "create new" grid/tablet item, 0/1: file grid/tablet item
        switch(((FileNavigatorItemRef) this.items.get(position)).type.ordinal()) {
            case 0:
                return 2;
            case 3:
                if(this.layoutMode.isTablet) {
                    return 4;
                }
                return 3;
            default:
                if(this.layoutMode.isTablet) {
                    return 1;
                }
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder2 viewHolder, int position) {
        if(viewHolder instanceof AdaptiveLayoutHolder adaptiveLayoutHolder) {
            // This holder ignores position and receives the same listener and feature set on every
            // bind.
            adaptiveLayoutHolder.setupRecyclerView(this.fileActions, this.featureSet);
        }
        else if(viewHolder instanceof GridViewHolder) {
            FileNavigatorItemRef item = (FileNavigatorItemRef) this.items.get(position);
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            // A file item with a null path is skipped, and this method does nothing to the holder.
            if(item.path != null) {
                // The grid and tablet branches differ only in the holder method called and in
                // DeleteDataCallback's second argument: 0 here, 1 for tablets. All three listener
                // wrappers are created fresh on every bind.
                gridViewHolder.bindWithCallbacks(item.path, (Boolean) this.checkedState.invoke(item.path), new DeleteDataCallback(this, 0), asCallback(this.itemOptionsListener), asCallback(this.itemClickListener), asCallback(this.itemLongClickListener), position);
            }
        }
        else if(viewHolder instanceof TabletViewHolder) {
            FileNavigatorItemRef item2 = (FileNavigatorItemRef) this.items.get(position);
            TabletViewHolder tabletViewHolder = (TabletViewHolder) viewHolder;
            if(item2.path != null) {
                tabletViewHolder.bindWithActions(item2.path, (Boolean) this.checkedState.invoke(item2.path), new DeleteDataCallback(this, 1), asCallback(this.itemOptionsListener), asCallback(this.itemClickListener), asCallback(this.itemLongClickListener), position);
            }
        }
        else if(viewHolder instanceof CreateNewGridViewHolder) {
            ((CreateNewGridViewHolder)viewHolder).bindItem(kotlin.Unit.INSTANCE, createCallback(), position);
        }
        else if(viewHolder instanceof ActionItemViewHolder) {
            ((ActionItemViewHolder)viewHolder).bindItem(kotlin.Unit.INSTANCE, createCallback(), position);
        }
    }

    @Override
    public final BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 2) {
            // Objects.requireNonNull throws NullPointerException if the binding comes back null.
            // This inflater uses the adapter's context, whereas the other branches use the
            // parent's.
            return new AdaptiveLayoutHolder(Objects.requireNonNull((BaseRecyclerViewHolder) DataBindingUtil.inflate(LayoutInflater.from(this.context), LayoutIds.v_start_page_feature_recycler, parent, false)));
        }

        if(viewType == 0) {
            // The grid holder is built with the adapter's context, while the tablet holder below
            // gets the parent's context.
            return new GridViewHolder(this.context, this.coroutineScope, (CollectingResultBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_start_page_grid_item, parent, false), this.engine);
        }

        if(viewType == 1) {
            return new TabletViewHolder(parent.getContext(), this.coroutineScope, (AbstractCardViewHolder) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_start_page_tablet_item, parent, false), this.engine);
        }

        if(viewType == 3) {
            return new CreateNewGridViewHolder(this.context, (CreateNewGridItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_create_new_start_page_grid_item, parent, false));
        }

        if(viewType == 4) {
            return new ActionItemViewHolder(parent.getContext(), (CreateNewTabletItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.v_create_new_start_page_tablet_item, parent, false));
        }

        // Any view type other than 0 to 4 ends here.
        ThrowHelpers2.throwIllegalArgument("Unknown view type " + viewType);
        return null;
    }

    /** A row's (path, position) callback over a listener of the path alone. */
    private static kotlin.jvm.functions.Function2<Object, Object, Object> asCallback(FileItemListener listener) {
        // The position argument is ignored, and path is cast to String, so the holder must pass a
        // String.
        return (path, position) -> {
            listener.onFileItem((String) path);
            return kotlin.Unit.INSTANCE;
        };
    }

    /** A row's (path, position) callback over a listener of the path and position. */
    private static kotlin.jvm.functions.Function2<Object, Object, Object> asCallback(FileItemPositionListener listener) {
        return (path, position) -> {
            // position must arrive as an Integer. Any other boxed type throws ClassCastException.
            listener.onItem((String) path, ((Integer) position).intValue());
            return kotlin.Unit.INSTANCE;
        };
    }

    @Override
    public final void onViewRecycled(BaseViewHolder2 viewHolder) {
        BaseViewHolder viewHolder2 = null;
        // Only BaseViewHolder instances get unbind on recycle; other holders are left as they
        // are.
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = viewHolder;
        if(holder instanceof BaseViewHolder bvh2)
            viewHolder2 = bvh2;
        if(viewHolder2 != null)
            viewHolder2.unbind();
    }



    /** The "create new" tile reports its tap to createItemListener with an empty path. */
    private kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> createCallback() {
        FileItemPositionListener listener = this.createItemListener;
        // A null listener gives a null callback rather than a no-op. The item argument is ignored,
        // and position is unboxed from Integer.
        return listener == null ? null : (item, position) -> {
            listener.onItem("", (Integer) position);
            return kotlin.Unit.INSTANCE;
        };
    }
}
