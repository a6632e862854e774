package com.evvitia.roboform.tools.otpmanager;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
     * typed in afterwards goes the same way, and the page shows a row for each, whose code follows the clock; a key
     * named like a stored login, for its site, goes onto that login.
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

        // The page shows a row for each key, its code RFC 6238's for the key at that time; a period (30 s) later, the next.
        String[] keys = {"JBSWY3DPEHPK3PXP", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"};
        long[] step = new long[1];
        assertTrue(await(() -> codes(main).equals(expected(keys, step[0] = System.currentTimeMillis() / 30_000))));
        long first = step[0];
        assertTrue(await(40_000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            step[0] = System.currentTimeMillis() / 30_000;
            return step[0] > first && codes(main).equals(expected(keys, step[0]));
        }));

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

    /** The codes (digits) the Authenticator page's rows show, in order. */
    static List<String> codes(MainActivity main) {
        RecyclerView list = find(main.getSupportFragmentManager(), TotpManagerFragment.class).requireView().findViewById(R.id.recyclerView);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.userName);
            if (code.isShown()) codes.add(code.getText().toString().replace(" ", ""));
        }
        Collections.sort(codes);
        return codes;
    }

    /** RFC 6238 (HMAC-SHA1, 6 digits) for each base32 key at the 30 s step, in order. */
    static List<String> expected(String[] keys, long step) {
        List<String> codes = new ArrayList<>();
        for (String base32 : keys) {
            ByteArrayOutputStream key = new ByteArrayOutputStream();
            int buffer = 0;
            int bits = 0;
            for (char c : base32.toCharArray()) {
                buffer = buffer << 5 | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
                bits += 5;
                if (bits >= 8) {
                    bits -= 8;
                    key.write(buffer >> bits);
                    buffer &= (1 << bits) - 1;
                }
            }
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(key.toByteArray(), "HmacSHA1"));
                byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
                int o = h[h.length - 1] & 0xf;
                int bin = (h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff;
                codes.add(String.format("%06d", bin % 1_000_000));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        Collections.sort(codes);
        return codes;
    }

    /** On the start page's Authenticator tab, its menu's add key with the text typed in; returns the tab's page. */
    static TotpManagerFragment addKey(MainActivity main, String text) throws InterruptedException {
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

    static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The logins (.rfp) of the vault that hold the text. */
    static List<File> holding(File folder, String text) {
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
