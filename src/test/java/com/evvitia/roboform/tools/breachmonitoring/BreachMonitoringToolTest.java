package com.evvitia.roboform.tools.breachmonitoring;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringFragment;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.BreachMonitorBinding;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BreachMonitoringToolTest {

    /**
     * Breach monitoring opened from the Tools tab while the server can't be reached: the email list
     * stays empty (0 of 5, no add button), the progress ends and the load error is shown.
     */
    @Test
    public void offlineShowsNoEmailsAndTheError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileScreens.openVault(app);
        BreachMonitoringFragment screen = ToolScreens.open(ToolsActivity.ToolFragment.BREACH_MONITORING, BreachMonitoringFragment.class);

        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        BreachMonitorBinding binding = screen.binding;
        assertEquals("0/5", binding.breachMonAddEmailsCount.getText().toString());
        assertEquals(View.GONE, binding.progress.getVisibility());
        assertEquals(View.GONE, binding.breachMonAddEmail.getVisibility());
        assertEquals(View.GONE, binding.breachMonEmailsListSeparator.getVisibility());
        assertEquals(0, screen.getAdapter().getItemCount());
    }
}
