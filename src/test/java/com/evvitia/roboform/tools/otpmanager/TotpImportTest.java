package com.evvitia.roboform.tools.otpmanager;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvitia.lib_util.totp.TotpManager;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.MainActivityComponents;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TotpImportTest {

    /** A scanned key, looked up for its site and imported, is saved in the vault as a login holding the key. */
    @Test
    public void importedKeyIsSavedAsALogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        // The authenticator screen's view model lives in a tab's graph, which MainActivity builds first.
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        TotpManagerViewModel viewModel = new TotpManagerViewModel(0L, app);

        TotpParameters key = TotpManager.firstParameters("otpauth://totp/Example:bob?secret=JBSWY3DPEHPK3PXP&issuer=Example");
        AtomicBoolean looked = new AtomicBoolean();
        viewModel.getTotpMatches(key, hosts -> {
            looked.set(true);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(await(looked::get));
        assertTrue(await(() -> viewModel.actionsLiveData.getValue() != null && !viewModel.actionsLiveData.getValue().isEmpty()));
        viewModel.createOrUpdatePasscards();

        assertTrue(await(() -> holds(vault, key.secretBase32)));
    }

    private static boolean holds(File folder, String text) {
        File[] files = folder.listFiles();
        for (File f : files == null ? new File[0] : files) {
            try {
                if (f.isDirectory() ? holds(f, text) : f.getName().endsWith(".rfp") && new String(Files.readAllBytes(f.toPath())).contains(text)) return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
