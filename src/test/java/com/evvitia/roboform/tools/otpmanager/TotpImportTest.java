package com.evvitia.roboform.tools.otpmanager;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.StartPageFragment;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.EnterSecretKeyDialog;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TotpImportTest {

    /**
     * On the main screen's Authenticator page, a key typed in the add-key dialog opens the login picker once; its
     * create-login button saves one login holding the key, which the page then lists with its code; a second key
     * typed in afterwards goes the same way; a key named like a stored login, for its site, goes onto that login.
     */
    @Test
    public void typedKeysAreSavedAsOneLoginEach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit();
        File vault = FileScreens.openVault(app);
        File csv = new File(app.getFilesDir(), "export.csv");
        Files.write(csv.toPath(), "name,url,username,password\nShop,https://shop.example,ann,s3cret\n".getBytes());
        ImportFromCvsViewModel importer = new ImportFromCvsViewModel(app);
        importer.setSourceUri(Uri.fromFile(csv));
        importer.confirmImport(app.getContentResolver());
        assertTrue(await(() -> importer.getStatus().getValue().getState() == ImportFromCvsViewModel.State.SUCCESS));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Its menu's add key, twice, each time on the start page's Authenticator tab: each key typed in opens the login
        // picker once (the second dialog stays open for its key), whose create-login button saves one login holding
        // it, which the page then lists with its code.
        // A bare secret, then an authenticator link with its issuer (a second login without a site is named after it).
        for (String[] typed : new String[][] {{"JBSWY3DPEHPK3PXP", "JBSWY3DPEHPK3PXP"},
                {"otpauth://totp/Forum:bob?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&issuer=Forum", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"}}) {
            String key = typed[1];
            TotpManagerFragment[] page = {addKey(main, typed[0])};

            TotpMatchAllLoginsDialog[] picker = new TotpMatchAllLoginsDialog[1];
            assertTrue(await(() -> (picker[0] = find(main.getSupportFragmentManager(), TotpMatchAllLoginsDialog.class)) != null && picker[0].getView() != null));
            assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("TotpResolvingDialog"));
            picker[0].binding.createLoginButton.performClick();

            assertTrue(await(() -> holding(vault, key).size() == 1));
            assertTrue(await(() -> page[0].getTotpViewModel().getFilteredItemsView().getValue() != null
                    && page[0].getTotpViewModel().getFilteredItemsView().getValue().stream().anyMatch(it -> key.equals(it.getTotpSecret()))));
            assertTrue(await(() -> find(main.getSupportFragmentManager(), TotpMatchAllLoginsDialog.class) == null));
            assertEquals(1, holding(vault, key).size());
        }

        // A key whose link names the stored login (its name, its issuer the login's site) goes onto it: no picker,
        // the login's file holds the key field, and no other login is made.
        String key = "KRSXG5CTMVRXEZLU";
        addKey(main, "otpauth://totp/Shop?secret=" + key + "&issuer=shop.example");
        assertTrue(await(() -> holding(vault, key).size() == 1));
        assertEquals("Shop.rfp", holding(vault, key).get(0).getName());
        assertTrue(FileScreens.read(holding(vault, key).get(0)).contains("TOTP KEY$"));
        assertEquals(null, find(main.getSupportFragmentManager(), TotpMatchAllLoginsDialog.class));
        assertEquals(1, holding(vault, "shop.example").size());
    }

    /** On the start page's Authenticator tab, its menu's add key with the text typed in; returns the tab's page. */
    private static TotpManagerFragment addKey(MainActivity main, String text) throws InterruptedException {
        StartPageFragment[] start = new StartPageFragment[1];
        assertTrue(await(() -> (start[0] = find(main.getSupportFragmentManager(), StartPageFragment.class)) != null
                && start[0].getTabsAdapter() != null));
        for (int i = 0; i < start[0].binding.tabLayout.getTabCount(); i++) {
            if (start[0].getTabsAdapter().getTabType(i) == TabType.AUTHENTICATOR) start[0].binding.tabLayout.getTabAt(i).select();
        }
        TotpManagerFragment[] page = new TotpManagerFragment[1];
        assertTrue(await(() -> (page[0] = find(main.getSupportFragmentManager(), TotpManagerFragment.class)) != null && page[0].isResumed()));
        shadowOf(main).clickMenuItem(R.id.add_auth_key);
        EnterSecretKeyDialog[] entry = new EnterSecretKeyDialog[1];
        assertTrue(await(() -> (entry[0] = find(main.getSupportFragmentManager(), EnterSecretKeyDialog.class)) != null && entry[0].getView() != null));
        entry[0].viewBinding.secretKeyEdit.setText(text);
        entry[0].positiveButton.performClick();
        return page[0];
    }

    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The logins (.rfp) of the vault that hold the text. */
    private static List<File> holding(File folder, String text) {
        List<File> found = new ArrayList<>();
        File[] files = folder.listFiles();
        for (File f : files == null ? new File[0] : files) {
            try {
                if (f.isDirectory()) found.addAll(holding(f, text));
                else if (f.getName().endsWith(".rfp") && new String(Files.readAllBytes(f.toPath())).contains(text)) found.add(f);
            } catch (Exception ignored) {
            }
        }
        return found;
    }
}
