package com.evvitia.roboform.dialog.license;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.tools.ToolScreens;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpiredAccountDialogTest {

    private static ExpiredAccountDialog notice(ToolsActivity tools) {
        for (Fragment f : tools.getSupportFragmentManager().getFragments())
            if (f instanceof ExpiredAccountDialog && f.getView() != null) return (ExpiredAccountDialog) f;
        return null;
    }

    /** The licence notice, as the licence gates open it (showLicenseDialog), shows its title and the features' list. */
    @Test
    public void licenceNoticeShowsItsTitleAndFeatures() throws Exception {
        FileScreens.openVault(RuntimeEnvironment.getApplication());
        SharingCenterFragment center = ToolScreens.open(ToolsActivity.ToolFragment.SHARING_CENTER, SharingCenterFragment.class);
        ToolsActivity tools = (ToolsActivity) center.requireActivity();
        tools.showLicenseDialog();
        assertTrue(await(() -> notice(tools) != null));
        ExpiredAccountDialog dialog = notice(tools);
        TextView title = dialog.requireView().findViewById(R.id.title_view);
        ViewGroup features = dialog.requireView().findViewById(R.id.content_view);
        assertTrue(title.getText().length() > 0);
        assertTrue(features.getChildCount() > 0);
    }
}
