package unnamed;

import android.view.View;

import com.evvitia.roboform.settings.data.SettingItem;

public abstract class SettingItemViewHolder extends ItemViewHolder {
    public SettingItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(SettingItem item, int position, ActionFunction onLongClick);
}
