package com.evvitia.roboform.tools.otpmanager;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PreferenceStore;
import unnamed.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TotpMigrationImportTest {

    /**
     * An authenticator export of two keys, one issued by GitHub, opened as an otpauth-migration link: the
     * Authenticator page lists both keys in its import list, whose import button saves each key once; the vault's
     * GitHub login keeps its password and URL.
     */
    @Test
    public void migrationImportKeepsExistingLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,folder\n"
                + "Example,https://example.com,ann,ex-pass-1,\n"
                + "GitHub,https://github.com,alice,gh-pass-1,\n"
                + "Shop,https://shop.example.net,ann,shop-pass-1,\n"));
        UnlockedAccount.open(app);
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit();
        File vault = FileScreens.openVault(app);

        // Forum:bob (GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ) and GitHub:alice (JBSWY3DPEHPK3PXP)
        String link = "otpauth-migration://offline?data="
                + "CigKFDEyMzQ1Njc4OTAxMjM0NTY3ODkwEgNib2IaBUZvcnVtIAEoATACCiEKCkhlbGxvId6tvu8SBWFsaWNlGgZHaXRIdWIgASgBMAIQARgBIAA=";
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, StarterActivity.class)).setup().get();
        Intent[] toMain = new Intent[1];
        assertTrue(await(() -> (toMain[0] = shadowOf(starter).getNextStartedActivity()) != null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain[0]).setup().get();

        // MainActivity's start waits 250 ms, then the authenticator tab 50 ms; the page's two keys open the import list.
        Fragment[] list = new Fragment[1];
        assertTrue(await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list[0] = main.getSupportFragmentManager().findFragmentByTag("TotpResolvingDialog");
            return list[0] != null && list[0].getView() != null;
        }));
        list[0].requireView().findViewById(ViewIds2.importButton).performClick();

        // Once the page lists both keys, each is held by one login.
        TotpManagerFragment page = find(main.getSupportFragmentManager());
        assertTrue(await(() -> page.getTotpViewModel().getFilteredItemsView().getValue() != null
                && page.getTotpViewModel().getFilteredItemsView().getValue().stream().filter(it -> it.getTotpSecret() != null
                        && (it.getTotpSecret().equals("JBSWY3DPEHPK3PXP") || it.getTotpSecret().equals("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"))).count() >= 2));
        assertEquals(1, holding(vault, "JBSWY3DPEHPK3PXP"));
        assertEquals(1, holding(vault, "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"));
        String github = new String(Files.readAllBytes(new File(vault, "GitHub.rfp").toPath()));
        assertTrue(github, github.contains("gh-pass-1") && github.contains("github.com"));
    }

    private static TotpManagerFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TotpManagerFragment) return (TotpManagerFragment) f;
            TotpManagerFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** How many logins (.rfp) of the vault hold the text. */
    private static int holding(File folder, String text) {
        int n = 0;
        File[] files = folder.listFiles();
        for (File f : files == null ? new File[0] : files) {
            try {
                if (f.isDirectory()) n += holding(f, text);
                else if (f.getName().endsWith(".rfp") && new String(Files.readAllBytes(f.toPath())).contains(text)) n++;
            } catch (Exception ignored) {
            }
        }
        return n;
    }
}
