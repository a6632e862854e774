package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.R;

/**
 * Binding of layout f_account_settings (AccountSettingsFragment): the account e-mail, the licence line,
 * the sync controls, the account buttons and the upgrade banner.
 */
public final class FAccountSettingsBinding extends ViewDataBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final TextView emailText;
    public final TextView licenseStatusView;
    public final View upgradeBanner;
    public final Button syncNowButton;
    public final View autoSyncButton;
    public final SwitchCompat autoSyncSwitch;
    public final Button convertButton;
    public final Button changePasswordButton;
    public final Button deleteButton;
    public final TextView syncStatusText;
    public final TextView daysLeftText;
    public final TextView syncPeriodText;
    public final LinearLayout backupLayout;
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.emailText, 1);
        VIEW_IDS.put(R.id.licenseStatusView, 2);
        VIEW_IDS.put(R.id.upgradeBanner, 3);
        VIEW_IDS.put(R.id.syncNowButton, 4);
        VIEW_IDS.put(R.id.autoSyncButton, 5);
        VIEW_IDS.put(R.id.autoSyncSwitch, 6);
        VIEW_IDS.put(R.id.convertButton, 7);
        VIEW_IDS.put(R.id.changePasswordButton, 8);
        VIEW_IDS.put(R.id.deleteButton, 9);
        VIEW_IDS.put(R.id.syncStatusText, 10);
        VIEW_IDS.put(R.id.daysLeftText, 11);
        VIEW_IDS.put(R.id.syncPeriodText, 12);
        VIEW_IDS.put(R.id.backup_layout, 13);
    }

    public FAccountSettingsBinding(View root) {
        super(0, root, null);
        // The root plus the mapped views; the slots match VIEW_IDS.
        Object[] views = ViewDataBinding2.mapBindings(root, 14, null, VIEW_IDS);
        this.dirtyFlags = -1L;
        this.emailText = (TextView) views[1];
        this.licenseStatusView = (TextView) views[2];
        this.upgradeBanner = (View) views[3];
        this.syncNowButton = (Button) views[4];
        this.autoSyncButton = (View) views[5];
        this.autoSyncSwitch = (SwitchCompat) views[6];
        this.convertButton = (Button) views[7];
        this.changePasswordButton = (Button) views[8];
        this.deleteButton = (Button) views[9];
        this.syncStatusText = (TextView) views[10];
        this.daysLeftText = (TextView) views[11];
        this.syncPeriodText = (TextView) views[12];
        this.backupLayout = (LinearLayout) views[13];
        ((View) views[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
