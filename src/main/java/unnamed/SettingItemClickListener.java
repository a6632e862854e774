/*
 * Click listener that, on each click, passes the setting item and position captured at
 * construction to a two-argument callback. clickType picks a branch in onClick.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.settings.data.SettingItem;

public final class SettingItemClickListener implements View.OnClickListener {
    public final BiInvokable callback;
    public final int position;
    public final SettingItem settingItem;
    public final int clickType;

    /**
     * All fields are final, so one listener stays bound to one item and position. If a list's
     * positions change, a new listener is needed to report the new position.
     */
    public SettingItemClickListener(BiInvokable callback, SettingItem settingItem, int position, int clickType) {
        this.callback = callback;
        this.settingItem = settingItem;
        this.position = position;
        this.clickType = clickType;
    }

    public final void onClick(View v) {
        // Every click type forwards the same item and position to the callback.
        switch (this.clickType) {
            case 0:
                this.callback.invoke(this.settingItem, this.position);
                break;
            case 1:
                this.callback.invoke(this.settingItem, this.position);
                break;
            case 2:
                this.callback.invoke(this.settingItem, this.position);
                break;
            case 3:
                this.callback.invoke(this.settingItem, this.position);
                break;
            case 4:
                this.callback.invoke(this.settingItem, this.position);
                break;
            case 5:
                this.callback.invoke(this.settingItem, this.position);
                break;
            case 6:
                this.callback.invoke(this.settingItem, this.position);
                break;
            default:
                // A clickType outside 0–6 behaves like the listed ones, so an unexpected type
                // still calls back instead of being ignored.
                this.callback.invoke(this.settingItem, this.position);
                break;
        }
    }
}
