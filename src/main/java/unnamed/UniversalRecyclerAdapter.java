package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.util.List;

/**
 * Universal class for RecyclerView adapters
 *
 * */
public final class UniversalRecyclerAdapter extends BaseRecyclerAdapter {

    // Selects which kind of view holder this adapter creates.
    public final int variant;

    /**
     * Any variant other than 0 to 3 makes each position its own view type, so onCreateViewHolder receives the position
     * and builds the holder from that item.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
            case 3:
                return super.getItemViewType(i);
            default:
                return i;
        }
    }

    /**
     * Replaces the list reference rather than copying it, then re-sorts. The list must be non-null
     * because its size is read.
     */
    public void submitItems(List list) {
        this.items = list;
        String message = HashUtils2.concat("submitItems ", list.size());
        RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        AppLogger.logVerbose("UniversalRecyclerAdapter", message);
        RfLogger.Type rfLogger$Type2 = RfLogger.Type.LOCAL_ONLY;
        AppLogger.logVerbose("UniversalRecyclerAdapter", "sortItems");
        sortItems();
    }

    /** The order sortItems puts the rows in; null keeps them in the order they were submitted. */
    public java.util.Comparator comparator;

    /** Sorts the rows by the comparator, when one is set, and redraws the list. */
    public void sortItems() {
        if (this.comparator != null) {
            java.util.Collections.sort(this.items, this.comparator);
        }
        notifyDataSetChanged();
    }

    public void finishFetching() {
        RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        AppLogger.logVerbose("UniversalRecyclerAdapter", "finishFetching!");
        try {
            RfLogger.Type rfLogger$Type2 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable th) {
        }
        // Throws if items has not been set yet.
        this.items.size();
    }

    /**
     * This constructor always selects variant 2, the help-item holder. The owner argument is not
     * kept. The handler (HelpFragment's HelpActionHandler) gets each tapped row and its position.
     */
    public UniversalRecyclerAdapter(HelpItemsOwner owner, Context context, kotlin.jvm.functions.Function2 handler) {
        super(context, handler);
        this.variant = 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.variant) {
            case 0:
                Context context = viewGroup.getContext();
                ViewDataBinding2 binding = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_choose_identity_for_save_item, viewGroup, false);
                return new IdentityItemViewHolder(context, (ItemNameBinding) binding);
            case 1:
                ViewDataBinding2 createBinding = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_create_identity_instance_item, viewGroup, false);
                return new IdentityItemViewHolder((CreateIdentityInstanceBinding) createBinding);
            case 2:
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                int fieldCount = HelpItemBinding.FIELD_COUNT;
                DataBinderMapperImpl mapper = BindingInflater.mapper;
                HelpItemBinding helpBinding = (HelpItemBinding) BindingInflater.inflate(inflater, LayoutIds.v_help_item, viewGroup, false);
                // Passes the index of the last item, so 5 items give 4. An empty list gives -1.
                return new HelpItemViewHolder(helpBinding, this.items.size() - 1);
            case 3:
                ViewDataBinding2 fieldBinding = BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), LayoutIds.v_identity_field_item, viewGroup, false);
                return new IdentityItemViewHolder((IdentityFieldItemBinding) fieldBinding);
            default:
                // Here i is the view type, which equals the position for these variants. The item
                // must be a ContextMenuBinder or the cast throws.
                ContextMenuBinder contextMenuBinder = (ContextMenuBinder) this.items.get(i);
                Context context2 = this.context;
                BaseViewHolder createViewHolder = contextMenuBinder.createViewHolder(context2, viewGroup);
                return createViewHolder;
        }
    }

    /**
     * The variant picks the layout and holder: 0 to 3 are fixed layouts, and any other value makes
     * each item build its own holder.
     */
    public UniversalRecyclerAdapter(Context context, kotlin.jvm.functions.Function2 listener, int variant) {
        super(context, listener);
        this.variant = variant;
    }
}
