package com.evvitia.roboform.tools.otpmanager;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evvitia.lib_util.totp.TotpManager;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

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
public class TotpMigrationImportTest {

    /** An authenticator export of two keys, one issued by GitHub, is imported; the vault's GitHub login keeps its password and URL. */
    @Test
    public void migrationImportKeepsExistingLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,folder\n"
                + "Example,https://example.com,ann,ex-pass-1,\n"
                + "GitHub,https://github.com,alice,gh-pass-1,\n"
                + "Shop,https://shop.example.net,ann,shop-pass-1,\n"));
        File vault = new File(FileScreens.openVault(app).getPath());
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity.class).get());
        TotpManagerViewModel viewModel = new TotpManagerViewModel(0L, app);

        // Forum:bob (GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ) and GitHub:alice (JBSWY3DPEHPK3PXP)
        List<TotpParameters> keys = TotpManager.parseParameters("otpauth-migration://offline?data="
                + "CigKFDEyMzQ1Njc4OTAxMjM0NTY3ODkwEgNib2IaBUZvcnVtIAEoATACCiEKCkhlbGxvId6tvu8SBWFsaWNlGgZHaXRIdWIgASgBMAIQARgBIAA=");
        assertEquals(2, keys.size());
        AtomicInteger looked = new AtomicInteger();
        for (TotpParameters key : keys) {
            int before = looked.get();
            viewModel.getTotpMatches(key, hosts -> {
                looked.incrementAndGet();
                return kotlin.Unit.INSTANCE;
            });
            assertTrue(await(() -> looked.get() > before));
        }
        assertTrue(await(() -> viewModel.actionsLiveData.getValue() != null && viewModel.actionsLiveData.getValue().size() == 2));
        viewModel.createOrUpdatePasscards();

        assertTrue(await(() -> holds(vault, "JBSWY3DPEHPK3PXP") && holds(vault, "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ")));
        String github = new String(Files.readAllBytes(new File(vault, "GitHub.rfp").toPath()));
        assertTrue(github, github.contains("gh-pass-1") && github.contains("github.com"));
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
