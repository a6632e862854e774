package com.evvitia.roboform.dialog.license;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import unnamed.AppComponents2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainActivityComponents;
import unnamed.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpiredAccountDialogTest {

    private static ExpiredAccountDialog notice(LoginFileActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ExpiredAccountDialog && f.getView() != null) return (ExpiredAccountDialog) f;
        return null;
    }

    /**
     * With the licence info the stand-in answers (expired), the login viewer's pin is licence-gated: the licence
     * notice opens with its title and the features' list, and the item is not pinned.
     */
    @Test
    public void pinOnExpiredLicenceShowsTheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,note,folder\nMy Bank,https://bank.example,ann,s3cret,,\n"));
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        LoginFileActivity viewer = Robolectric.buildActivity(LoginFileActivity.class,
                LoginFileActivity.getInstance(app, FileItem.Companion.newFileItemFromPath("/My Bank.rfp"))).setup().get();
        // The screen reads the account's licence when it starts.
        assertTrue(await(() -> viewer.getAccountLicenseInfoHelper().isLicenseExpired()));

        shadowOf(viewer).clickMenuItem(ViewIds2.action_pin);
        assertTrue(await(() -> notice(viewer) != null));
        ExpiredAccountDialog dialog = notice(viewer);
        TextView title = dialog.requireView().findViewById(R.id.title_view);
        ViewGroup features = dialog.requireView().findViewById(R.id.content_view);
        assertTrue(title.getText().length() > 0);
        assertTrue(features.getChildCount() > 0);
        assertTrue(AppComponents2.getComponent().getFileSystemProviderProvider().get().pinnedItemsFlow().getValue().isEmpty());
    }
}
