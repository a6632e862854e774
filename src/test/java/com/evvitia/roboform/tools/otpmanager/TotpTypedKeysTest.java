package com.evvitia.roboform.tools.otpmanager;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evvitia.roboform.tools.otpmanager.TotpImportTest.addKey;
import static com.evvitia.roboform.tools.otpmanager.TotpImportTest.codes;
import static com.evvitia.roboform.tools.otpmanager.TotpImportTest.expected;
import static com.evvitia.roboform.tools.otpmanager.TotpImportTest.find;
import static com.evvitia.roboform.tools.otpmanager.TotpImportTest.holding;

import android.app.Application;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;

import java.io.File;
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

// Keys typed on the Authenticator tab, with TotpImportTest's helpers. A class (and so a JVM) of its own: the unlocked
// session and the main screen's start are process-wide.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TotpTypedKeysTest {

    /**
     * Three bare keys (no issuer, no site) typed on the Authenticator tab, each saved by the picker's create-login button:
     * each is a new login, named with the new login's caption numbered apart from the ones before, none replacing
     * another, and the page shows a row for each.
     */
    @Test
    public void typedKeysWithoutIssuerAreNumberedApart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit();
        File vault = FileScreens.openVault(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] keys = {"JBSWY3DPEHPK3PXP", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", "KRSXG5CTMVRXEZLU"};
        for (String key : keys) {
            addKey(main, key);
            TotpMatchAllLoginsDialog[] picker = new TotpMatchAllLoginsDialog[1];
            assertTrue(await(() -> (picker[0] = find(main.getSupportFragmentManager(), TotpMatchAllLoginsDialog.class)) != null
                    && picker[0].getView() != null));
            picker[0].binding.createLoginButton.performClick();
            assertTrue(await(() -> find(main.getSupportFragmentManager(), TotpMatchAllLoginsDialog.class) == null));
            assertTrue(await(() -> holding(vault, key).size() == 1));
        }
        String caption = app.getString(R.string.create_passcard_checkbox);
        List<String> names = new ArrayList<>();
        for (String key : keys) names.add(holding(vault, key).get(0).getName());
        assertEquals(List.of(caption + ".rfp", caption + " - 1.rfp", caption + " - 2.rfp"), names);
        assertTrue(await(() -> codes(main).equals(expected(keys, System.currentTimeMillis() / 30_000))));
    }
}
