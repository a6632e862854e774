package com.evvitia.roboform.tools.sharingcenter;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharingCenterToolTest {

    private static Fragment page(SharingCenterFragment center) {
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (f instanceof SharingCenterTabFragment && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * The sharing center opened from the Tools tab offers its two pages (shared with me, shared by
     * me); offline no vault item has sharing info, so the page shows its empty placeholder, not the
     * vault's unshared login.
     */
    @Test
    public void offlineShowsNoSharedItems() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        Files.write(new File(vault, "My Bank.rfp").toPath(), "url=https://bank.example.com/login\n".getBytes());
        SharingCenterFragment center = ToolScreens.open(ToolsActivity.ToolFragment.SHARING_CENTER, SharingCenterFragment.class);
        assertTrue(await(() -> center.getView() != null && center.binding.sliding_tabs.getTabCount() == 2));
        assertEquals(app.getString(R.string.cm_iphone_shared_with_me), center.binding.sliding_tabs.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.cm_iphone_shared_by_me), center.binding.sliding_tabs.getTabAt(1).getText().toString());

        assertTrue(await(() -> page(center) != null
                && page(center).requireView().findViewById(R.id.empty).getVisibility() == View.VISIBLE));
        View shown = page(center).requireView();
        assertEquals(View.GONE, shown.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.recycler).getVisibility());
    }
}
