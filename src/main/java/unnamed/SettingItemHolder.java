/*
 * View holder whose bind step only checks that the setting item and the action are not null; the
 * position is not used.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.settings.data.SettingItem;

public final class SettingItemHolder extends SettingItemViewHolder {
    public SettingItemHolder(View view) {
        super(view);
    }

    @Override
    public final void bindItem(SettingItem settingItem, int i, ActionFunction actionFunction) {
        // Each getClass call throws NullPointerException on a null argument, so both arguments
        // must be non-null.
        settingItem.getClass();
        actionFunction.getClass();
    }
}
