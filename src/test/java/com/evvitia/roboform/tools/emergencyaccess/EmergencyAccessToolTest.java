package com.evvitia.roboform.tools.emergencyaccess;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAccessHostFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmergencyAccessToolTest {

    private static boolean shown(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Emergency access opened from the Tools tab, offline and unpaid: the center shows its empty
     * contacts and testators and the load error, offers the purchase, and its add button offers the
     * purchase again instead of opening the add-contact screen.
     */
    @Test
    public void offlineUnpaidCenterShowsEmptyListsAndOffersPurchase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileScreens.openVault(app);
        EmergencyAccessHostFragment host = ToolScreens.open(ToolsActivity.ToolFragment.EMERGENCY_ACCESS, EmergencyAccessHostFragment.class);
        assertTrue(await(() -> host.getChildFragmentManager().findFragmentById(unnamed.ViewIds2.emergency_access_container) instanceof EmergencyCenterFragment));
        Fragment center = host.getChildFragmentManager().findFragmentById(unnamed.ViewIds2.emergency_access_container);
        assertTrue(await(() -> shown(center, R.id.contactEmptyView) && shown(center, R.id.testatorEmptyView) && !shown(center, R.id.progress)));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // unpaid: the center offers the purchase instead of its features
        assertTrue(await(() -> host.getChildFragmentManager().findFragmentByTag("purchase_dialog_fragment") instanceof PurchaseDialogFragment));

        Fragment offered = host.getChildFragmentManager().findFragmentByTag("purchase_dialog_fragment");
        center.requireView().findViewById(R.id.fab).performClick();
        assertTrue(await(() -> host.getChildFragmentManager().findFragmentByTag("purchase_dialog_fragment") != offered));
        assertSame(center, host.getChildFragmentManager().findFragmentById(unnamed.ViewIds2.emergency_access_container));
    }
}
