package com.evvitia.roboform.tools;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.tools.host.ui.ToolsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Tools tab's tests: a tool opened in ToolsActivity as BaseFragment.startToolFragment opens it. */
public final class ToolScreens {
    private ToolScreens() {}

    /** Opens the tool from tab 1 and returns its screen once the activity shows it. */
    public static <T extends Fragment> T open(ToolsActivity.ToolFragment tool, Class<T> screen) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolsActivity.class)
                .putExtra(ToolsActivity.TOOL_TYPE_EXTRA, tool.name())
                .putExtra(ToolsActivity.TOOL_TAB_ID_EXTRA, 1L);
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, intent).setup().get();
        assertTrue(await(() -> screen.isInstance(tools.getSupportFragmentManager().findFragmentByTag(tool.name()))));
        return screen.cast(tools.getSupportFragmentManager().findFragmentByTag(tool.name()));
    }
}
