/*
 * Fragment that shows a purchase notice whose upgrade button and description both carry a price.
 * onCreate takes the purchase service from the app component, and onCreateView inflates the layout
 * and stores viewBinding. onActivityCreated sets the action bar title and the button's click
 * handler. onFirstUserResume starts observing available purchases, first filling in a fixed price
 * in test builds. The order matters: viewBinding and purchaseService stay null until their setup
 * methods run, and any use of a null one throws UninitializedPropertyAccessException.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.license.purchase.PurchaseLicenseManager;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class PurchaseNotificationFragment extends BaseFragment {
    /**
     * Set in onCreate; onFirstUserResume throws UninitializedPropertyAccessException if it is
     * still null.
     */
    public PurchaseLicenseManager purchaseService;
    /**
     * Set in onCreateView. onActivityCreated and updatePriceText throw
     * UninitializedPropertyAccessException while it is null.
     */
    public FamilyPurchaseNotificationBinding viewBinding;

    @Override
    public final String getLogTag() {
        return "purchase_notification_fragment_tag";
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        this.canShowDialogs = true;
        final ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity)this.getHostActivity();
        // A null host or a null action bar just skips the title; the click handler below is still
        // wired.
        if (protectedFragmentsActivity != null) {
            final ActionBar supportActionBar = protectedFragmentsActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(StringResourceIds2.family_plan_purchase_title);
            }
        }
        final FamilyPurchaseNotificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            // The click behaviour lives in ClickHandler, which receives this fragment.
            viewBinding.upgradeButton.setOnClickListener(new ClickHandler(29, this));
            return;
        }
        // Reached only if no binding was stored in onCreateView. The call throws, so the throw
        // null after it never runs.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final AppComponent appComponent = AppComponents2.getAppComponent();
        // Kept for onFirstUserResume. The provider lookups run on each onCreate.
        this.purchaseService = (PurchaseLicenseManager)appComponent.purchaseServiceProvider.get();
        final RestrictionManager restrictionManager = (RestrictionManager)appComponent.restrictionManagerProvider.get();
    }

    @Override
    public final void onFirstUserResume() {
        final AppCompanion companion = AppCompanion.INSTANCE;
        // Test builds get a fixed price at once, before the observer is attached. This relies on
        // onCreateView having already set viewBinding.
        if (AppCompanion.isTestBuild()) {
            this.updatePriceText("33.40 $");
        }
        final PurchaseLicenseManager purchaseService = this.purchaseService;
        if (purchaseService != null) {
            // The observer is registered against the view lifecycle owner rather than the fragment
            // itself, and MultiCallback receives this fragment to act on the results.
            purchaseService.getAvailablePurchases().observe(this.getViewLifecycleOwner(), new ObserverAdapter(27, new MultiCallback(26, this)));
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("purchaseService");
        throw null;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The attach flag is false because the fragment framework adds the returned root to the
        // container itself.
        final ViewDataBinding2 inflate = BindingInflater.inflate(layoutInflater, LayoutIds.f_family_purchase_notification, viewGroup, false);
        final View root = (this.viewBinding = (FamilyPurchaseNotificationBinding)inflate).root;
        return root;
    }

    /**
     * Formats s into two string resources, one for the button text and one for the description.
     * For example, "33.40 $" becomes the single format argument of each. Both steps need
     * viewBinding to be set.
     */
    public final void updatePriceText(final String s) {
        final FamilyPurchaseNotificationBinding viewBinding = this.viewBinding;
        if (viewBinding != null) {
            viewBinding.upgradeButton.setText(this.getString(StringResourceIds2.upgrade_now_for, new Object[] { s }));
            final FamilyPurchaseNotificationBinding viewBinding2 = this.viewBinding;
            if (viewBinding2 != null) {
                viewBinding2.descriptionText.setText(this.getString(StringResourceIds2.family_plan_description, new Object[] { s }));
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
        throw null;
    }
}
