package com.evvitia.roboform.tools.breachmonitoring;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringFragment;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Intent intent = new Intent(app, ToolsActivity.class)
                .putExtra(ToolsActivity.TOOL_TYPE_EXTRA, ToolsActivity.ToolFragment.BREACH_MONITORING.name())
                .putExtra(ToolsActivity.TOOL_TAB_ID_EXTRA, 1L);
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, intent).setup().get();
        assertTrue(await(() -> tools.getSupportFragmentManager().findFragmentByTag("BREACH_MONITORING") instanceof BreachMonitoringFragment));
        BreachMonitoringFragment screen = (BreachMonitoringFragment) tools.getSupportFragmentManager().findFragmentByTag("BREACH_MONITORING");

        assertTrue(await(() -> ShadowToast.getTextOfLatestToast() != null));
        BreachMonitorBinding binding = screen.binding;
        assertEquals("0/5", binding.breachMonAddEmailsCount.getText().toString());
        assertEquals(View.GONE, binding.progress.getVisibility());
        assertEquals(View.GONE, binding.breachMonAddEmail.getVisibility());
        assertEquals(View.GONE, binding.breachMonEmailsListSeparator.getVisibility());
        assertEquals(0, screen.getAdapter().getItemCount());
    }
}
