/*
 * Presents an upgrade prompt whose button label depends on the account type and a price. onCreate
 * fetches the purchase and restriction managers from a static service holder, l0 inflates and
 * keeps the view binding, and e0 sets the toolbar title and attaches the button's click listener.
 * onFirstUserResume subscribes to the purchase manager's price data. setUpgradeText reads both the
 * binding and the restriction manager, so it only works after onCreate and l0 have run.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.license.purchase.PurchaseLicenseManager;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

/**
 * Shows the premium upgrade prompt with the current price.
 */
public final class PurchaseNotificationFragment2 extends BaseFragment {
    /**
     * Null until onCreate runs; the same holds for restrictionManager.
     */
    public PurchaseLicenseManager purchaseService;
    /**
     * Assigned in l0, then read by e0 and setUpgradeText, which throw a NullPointerException if l0
     * has not run.
     */
    public PurchasNotificationBinding viewBinding;
    public RestrictionManager restrictionManager;

    @Override
    public final String getLogTag() {
        return "purchase_notification_fragment_tag";
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        AppServices svc = AppComponentHolder.getServices();
        purchaseService = (PurchaseLicenseManager) svc.purchaseServiceProvider.get();
        restrictionManager = (RestrictionManager) svc.restrictionManagerProvider.get();
    }

    @Override
    public final View l0(LayoutInflater inflater, ViewGroup container, Bundle elementValues) {
        // attachToRoot is false, so the returned root is handed back for the container to attach
        // rather than added here.
        viewBinding = (PurchasNotificationBinding) BindingInflater.inflate(inflater, LayoutIds.f_purchas_notification, container, false);
        return viewBinding.root;
    }

    @Override
    public final void e0(Bundle savedInstanceState) {
        N0 = true;
        // The cast throws a ClassCastException if the host is another activity type, while the
        // null check covers a fragment that is not attached.
        ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) getActivity();
        if (protectedActivity != null) {
            ToolbarHolder toolbarHolder = protectedActivity.getToolbarHolder();
            if (toolbarHolder != null) {
                toolbarHolder.setTitle(StringIds.roboform_premium);
            }
        }
        viewBinding.upgradeButton.setOnClickListener(new ClickRouter(21, this));
    }

    @Override
    public final void onFirstUserResume() {
        AppCompanion companion = App.companion;
        // Test builds show a fixed price right away
        if (AppCompanion.isTestBuild()) {
            // Test builds get a label at once, without waiting for the observed price data.
            setUpgradeText("16.70 $");
        }

        PurchaseLicenseManager purchaseService = this.purchaseService;
        ObservableData liveData = purchaseService.getPriceData();
        LifecycleSource lifecycleOwner = this.V();
        DescriptorElementGetter descriptorElementGetter = new DescriptorElementGetter(10, this);
        liveData.observe(lifecycleOwner, new ObserverWrapper(14, descriptorElementGetter));
    }

    public final void setUpgradeText(String price) {
        TextView upgrade = this.viewBinding.upgradeButton;
        RestrictionManager restrictionManager = this.restrictionManager;
        // Enterprise accounts get the plain upgrade string and ignore the price; other accounts
        // get the price formatted in, so "16.70 $" fills the upgrade_now_for string.
        upgrade.setText(restrictionManager.isEnterpriseAccount() ? this.S(StringIds.upgrade) : this.T(StringIds.upgrade_now_for, price));
    }
}
