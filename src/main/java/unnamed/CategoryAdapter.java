package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.settings.adapter.item.CategoryItemType;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The settings category list (SettingsSectionsFragment): category rows and the dividers between
 * sections. A tapped category row hands its CategoryItem and position to the listener.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final Function2 listener;

    public CategoryAdapter(List items, Function2 listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((CategoryItem) items.get(position)).type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == CategoryItemType.DIVIDER.ordinal()) {
            View divider = inflater.inflate(LayoutIds.v_section_divider, parent, false);
            return new RecyclerView.ViewHolder(divider) {
            };
        }
        IconTitleBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.v_category_item, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(items.get(position), listener, position);
        }
    }
}
