/*
 * Runs one of three actions on a SettingItemsFragment, chosen by kind: 0 reloads its items, 1
 * posts a kind 2 task to the host activity's UI thread, and any other kind shows a short toast
 * with the permissions-request-failed string.
 */
package unnamed;

import android.app.Activity;

import com.evvitia.roboform.settings.fragment.SettingItemsFragment;

public final class SettingsFragmentTask implements Runnable {
    public final int kind;
    public final SettingItemsFragment fragment;

    public SettingsFragmentTask(SettingItemsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                int[] prefIds = SettingItemsFragment.AUTOFILL_PREF_IDS;
                this.fragment.reloadItems();
                break;
            case 1:
                prefIds = SettingItemsFragment.AUTOFILL_PREF_IDS;
                SettingItemsFragment owner = this.fragment;
                Activity activity = owner.getHostActivity();
                // Without a host activity, the kind 2 task is never posted and no toast appears.
                if(activity != null) {
                    activity.runOnUiThread(new SettingsFragmentTask(owner, 2));
                }
                break;
            default:
                prefIds = SettingItemsFragment.AUTOFILL_PREF_IDS;
                SettingItemsFragment target = this.fragment;
                Activity hostActivity = target.getHostActivity();
                ToastHelper.showShortRes(hostActivity, StringResourceIds2.permissionsRequestFailed);
        }

    }
}
