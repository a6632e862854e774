package com.evvitia.roboform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.setup.webauth.NewAuthLegacyBridge;
import com.evvitia.roboform.sync.SyncActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** Sign-in as SignInFlowTest runs it, in a process of its own (a new install: no vault yet). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class SignInEmptyPasswordTest {

    @After
    public void settle() {
        UnlockedAccount.settleStores(RuntimeEnvironment.getApplication());
    }

    /**
     * The sign-in page's result with an empty password: the native side takes no vault without a
     * master password, so the result fails and the lock screen shows the failure and its sign-in page
     * again; no sync follows and no account is saved.
     */
    @Test
    public void emptyPasswordFailsTheResult() throws Exception {
        AppTask task = new AppTask();
        NewAuthLegacyBridge bridge = SignInFlowTest.openSignInPage(task);
        LockActivity lock = (LockActivity) task.getTop();
        bridge.invoke(SignInFlowTest.request("SaveRfLogInResult", "{\"accountId\":\"user@mail.example\",\"email\":\"user@mail.example\",\"loginToken\":\"t1\",\"password\":\"\"}", bridge));
        assertTrue(FileScreens.await(() -> ShadowToast.getLatestToast() != null));
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        task.settle(2_000, null);
        assertFalse(task.getOpened().toString(), task.getOpened().contains(SyncActivity.class));
        assertTrue(FileScreens.await(() -> lock.getSupportFragmentManager().findFragmentByTag("NewLoginFragment") != null
                && lock.getSupportFragmentManager().findFragmentByTag("NewLoginFragment").isVisible()));
        assertTrue(TextUtils.isEmpty(SignInFlowTest.accountId(lock)) && TextUtils.isEmpty(SignInFlowTest.loginToken(lock)));
    }

    /** The page clears its stored settings (an empty string) and reads them back: it gets the defaults, not a failure. */
    @Test
    public void clearedSettingsReadAsDefaults() throws Exception {
        NewAuthLegacyBridge bridge = SignInFlowTest.openSignInPage(new AppTask());
        bridge.invoke(SignInFlowTest.request("SetLogInSettings", "", bridge));
        JSONObject answer = new JSONObject(bridge.invoke(SignInFlowTest.request("GetLogInSettings", "", bridge)));
        assertTrue(String.valueOf(answer), answer.getBoolean("ok"));
        assertNotNull(String.valueOf(answer), new JSONObject(String.valueOf(answer.get("result"))));
    }
}
