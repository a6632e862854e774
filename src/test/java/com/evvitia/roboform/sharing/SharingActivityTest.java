package com.evvitia.roboform.sharing;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.doodle.android.chips.ChipsView;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.util.BaseDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.StringResourceIds2;
import unnamed.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharingActivityTest {

    /** SharingActivity as SharingLauncher starts it for the item at path. */
    private static SharingActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingActivity.class)
                .putExtra("SharingActivity.file_item_extra", FileItemFactory.createFromPath(path, new SibErrorInfo()))
                .putExtra("SharingActivity.is_enterprise_sharing_group", false);
        return Robolectric.buildActivity(SharingActivity.class, intent).setup().get();
    }

    private static boolean messageShown(SharingActivity activity, Predicate<String> message) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseDialog.BuilderDialog && ((BaseDialog.BuilderDialog) f).getParams().message != null
                    && message.test(((BaseDialog.BuilderDialog) f).getParams().message)) return true;
        }
        return false;
    }

    /** A login's and a folder's sharing screens open, their recipient field labelled e-mail; sending to no address typed in the recipient field is refused, to a typed address gets the offline answer. */
    @Test
    public void loginAndFolderOpenAndAnEmptyAddressIsRefused() throws Exception {
        File vault = FileScreens.openVault(RuntimeEnvironment.getApplication());
        Files.write(new File(vault, "My Bank.rfp").toPath(), "url=https://bank.example.com/login\n".getBytes());
        assertTrue(new File(vault, "Work").mkdirs());

        SharingActivity login = open("/My Bank.rfp");
        assertTrue(await(() -> login.getSupportFragmentManager().findFragmentByTag("SharingFileFragment") != null));
        EditText field = ((ChipsView) login.findViewById(R.id.chips_view)).getEditText();
        assertEquals(login.getString(R.string.email), String.valueOf(field.getHint()));
        assertNotEquals(field.getCurrentTextColor(), field.getCurrentHintTextColor());
        field.setText(" , ");
        shadowOf(login).clickMenuItem(ViewIds2.menu_send_share);
        String empty = login.getString(StringResourceIds2.sharing_err_acceptor_empty);
        assertTrue(await(() -> messageShown(login, m -> m.contains(empty))));
        field.setText("ann@example.com");
        shadowOf(login).clickMenuItem(ViewIds2.menu_send_share);
        assertTrue(await(() -> messageShown(login, m -> !m.isEmpty() && !m.contains(empty))));

        SharingActivity folder = open("/Work");
        assertTrue(await(() -> folder.getSupportFragmentManager().findFragmentByTag("SharingFolderFragment") != null));
        folder.invalidateOptionsMenu();
        assertTrue(await(() -> shadowOf(folder).getOptionsMenu() != null
                && shadowOf(folder).getOptionsMenu().findItem(ViewIds2.menu_send_share) != null));
        assertEquals(folder.getString(R.string.email), String.valueOf(((ChipsView) folder.findViewById(R.id.chips_view)).getEditText().getHint()));
        ((ChipsView) folder.findViewById(R.id.chips_view)).getEditText().setText("ann@example.com");
        shadowOf(folder).clickMenuItem(ViewIds2.menu_send_share);
        assertTrue(await(() -> messageShown(folder, m -> !m.isEmpty() && !m.contains(empty))));
    }
}
