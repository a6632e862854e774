package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.settings.data.SettingItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The rows of one settings category (SettingItemsFragment), by each item's type: switch rows,
 * text rows (the description under the title), group titles and dividers. A tap on an enabled,
 * unlocked row hands the item and its new state to the listener: a switch row flips, any other
 * row passes its current checked state.
 */
public final class SettingItemsAdapter extends RecyclerView.Adapter<SettingItemsAdapter.RowHolder> {
    public List<SettingItem> items = new ArrayList<>();
    public final Function2 listener;

    public SettingItemsAdapter(Function2 listener) {
        this.listener = listener;
    }

    /** A row's views; switcher is there only on switch rows, title not on dividers. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final SwitchCompat switcher;

        public RowHolder(View view) {
            super(view);
            title = view.findViewById(ViewIds2.title);
            subtitle = view.findViewById(ViewIds2.subtitle);
            switcher = view.findViewById(ViewIds2.switcher);
        }
    }

    private static SettingItem.Type typeOf(SettingItem item) {
        SettingItem.Type type = item.getType();
        return type != null ? type : SettingItem.Type.TEXT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeOf(items.get(position)).ordinal();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingItem.Type type = SettingItem.Type.values()[viewType];
        int layout;
        switch (type) {
            case SWITCHER:
                layout = LayoutIds.v_settings_switcher_item;
                break;
            case SUBCATEGORY_TITLE:
                layout = LayoutIds.v_subcategory_title;
                break;
            case DIVIDER:
                layout = LayoutIds.v_section_divider;
                break;
            default:
                layout = LayoutIds.v_settings_one_text;
                break;
        }
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SettingItem item = items.get(position);
        SettingItem.Type type = typeOf(item);
        Context context = holder.itemView.getContext();
        if (holder.title != null) {
            // A title given as text wins; otherwise the item's string resource is its title.
            String title = item.getTitle();
            if ((title == null || title.isEmpty()) && item.getResId() != 0 && item.getResId() != -1) {
                title = context.getString(item.getResId());
            }
            holder.title.setText(title);
        }
        if (holder.subtitle != null) {
            String description = item.getDescription();
            boolean hasDescription = description != null && !description.isEmpty();
            holder.subtitle.setText(hasDescription ? description : "");
            holder.subtitle.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        }
        if (holder.switcher != null) {
            holder.switcher.setChecked(item.isChecked());
        }
        if (type == SettingItem.Type.DIVIDER || type == SettingItem.Type.SUBCATEGORY_TITLE) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        // A locked row is shown but its setting can't be changed; a disabled one is greyed out.
        boolean changeable = item.isEnabled() && !item.isLocked();
        holder.itemView.setEnabled(changeable);
        holder.itemView.setAlpha(item.isEnabled() ? 1f : 0.5f);
        holder.itemView.setOnClickListener(changeable ? v -> {
            boolean state = item.isChecked();
            if (type == SettingItem.Type.SWITCHER) {
                state = !state;
                item.setChecked(state);
                if (holder.switcher != null) {
                    holder.switcher.setChecked(state);
                }
            }
            listener.invoke(item, state);
        } : null);
    }
}
